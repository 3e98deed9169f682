/*
 * Maps each annotated field to a column of file_path; only path has a getter.
 */
package org.quavetor.app.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A downloaded file: its url, local path and time (ORMLite table of FilePathDao).
 */
@DatabaseTable(tableName = "file_path")
public class FilePath {
    /**
     * With generatedId, the database assigns id when the row is created.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(columnName = "url")
    private String url;
    @DatabaseField(columnName = "path")
    private String path;
    @DatabaseField(columnName = "createAt")
    private long createAt;

    public String getPath() {
        return path;
    }
}
