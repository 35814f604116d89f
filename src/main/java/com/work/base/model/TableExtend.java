package com.work.base.model;

import java.util.List;

/**
 * The extend JSON of a table custom field: its columns and the most rows it takes (0 means no
 * limit).
 */
public class TableExtend {

    private List<TableColumn> tableColumns;
    private int tableMaxRows;

    public List<TableColumn> getTableColumns() {
        return tableColumns;
    }

    public int getTableMaxRows() {
        return tableMaxRows;
    }

    /**
     * One column: its name is also the key of the cell in a row; type "2" is a whole number, "3" a
     * decimal, anything else text.
     */
    public static class TableColumn {

        private String name;
        private String type;

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }
}
