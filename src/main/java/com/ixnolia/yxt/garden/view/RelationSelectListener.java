package com.ixnolia.yxt.garden.view;

/**
 * Told of the relation picked in a RelationShipPickView: 1 mother, 2 father, 3 grandfather,
 * 4 grandmother, 5 maternal grandfather, 6 maternal grandmother.
 */
public interface RelationSelectListener {
    void onRelationSelected(int relation, String label);
}
