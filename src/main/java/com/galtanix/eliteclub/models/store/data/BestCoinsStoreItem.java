package com.galtanix.eliteclub.models.store.data;

import com.galtanix.eliteclub.models.store.data.items.coins.CoinsStoreItem;

/**
 * The best-value coins pack of a store section. It is a coins pack in every way; only its row
 * looks different.
 */
public class BestCoinsStoreItem extends CoinsStoreItem {
}
