// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator.abs): a mark drawn under the tab titles.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * The app's adapters return no indicator; a View that implements this is shown behind the titles.
 */
public interface IPagerIndicator {
}
