// Stand-in for BadgeView (com.allenliu.badgeview): makes badge views.
package com.allenliu.badgeview;

import android.content.Context;

public final class BadgeFactory {

    private BadgeFactory() {
    }

    public static BadgeView create(Context context) {
        return new BadgeView(context);
    }
}
