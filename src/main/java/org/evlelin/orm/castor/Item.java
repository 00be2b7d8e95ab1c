package org.evlelin.orm.castor;

/**
 * Element Item.
 */
public class Item extends ItemType {
}
