package xplo.app.models;

/**
 * One category of a category table: its title and the table that holds its rows.
 */
public class GridItem {
    int id, totalItem;
    String title, table;

    public GridItem(int id, String title, String table, int totalItem) {
        this.id = id;
        this.title = title;
        this.table = table;
        this.totalItem = totalItem;
    }

    public String getTitle() {
        return title;
    }

    public String getTable() {
        return table;
    }
}
