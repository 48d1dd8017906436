/*
 * Holds a database name, a table name and an optional title-bar text as one Serializable value,
 * with getters, setters and a readable toString.
 */
package xplo.app.models;

import java.io.Serializable;

/**
 * Implementing Serializable lets an instance travel through a Bundle or Intent as a Serializable
 * extra.
 */
public class FragBundle implements Serializable {
    String dbName, tableName, titleBar;

    /**
     * Leaves titleBar null, which toString prints as "null".
     */
    public FragBundle(String dbName, String tableName) {
        this.dbName = dbName;
        this.tableName = tableName;
    }

    public FragBundle(String dbName, String tableName, String titleBar) {
        this.dbName = dbName;
        this.tableName = tableName;
        this.titleBar = titleBar;
    }

    @Override
    public String toString() {
        return "FragBundle [dbName=" + dbName + ", tableName=" + tableName + ", titleBar=" + titleBar + "]";
    }

    public String getDbName() {
        return dbName;
    }

    public void setDbName(String dbName) {
        this.dbName = dbName;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getTitleBar() {
        return titleBar;
    }

    public void setTitleBar(String titleBar) {
        this.titleBar = titleBar;
    }

}
