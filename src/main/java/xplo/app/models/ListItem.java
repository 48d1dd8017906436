package xplo.app.models;

/**
 * A row id with the text shown for it. toString gives the text, which ArrayAdapter's filter
 * matches.
 */
public class ListItem {
    int id;
    String data;

    public ListItem(int id, String data) {
        this.id = id;
        this.data = data;
    }

    @Override
    public String toString() {
        return data;
    }

    public int getId() {
        return id;
    }

    public String getData() {
        return data;
    }
}
