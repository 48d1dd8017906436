/*
 * Holds a content row's id, title, body and bookmark as passed to the constructor. Only title and
 * body have getters.
 */
package xplo.app.models;

/**
 * One row of a content table.
 */
public class Data {
    int id, bookmark;
    String title, body;

    public Data(int id, String title, String body, int bookmark) {
        this.id = id;
        this.title = title;
        this.body = body;
        this.bookmark = bookmark;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }
}
