/*
 * Wraps an ORMLite DAO for FilePath rows that pair a url with a path. Rows are added and removed
 * whole, looked up by the url column, or listed in ascending createAt order. Every SQLException is
 * printed and swallowed, so callers get null or an empty list instead of an error.
 */
package org.quavetor.app.db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.quavetor.app.db.model.FilePath;

public class FilePathDao {

    private Context context;
    private Dao<FilePath, Integer> dao;

    public FilePathDao(Context context) {
        this.context = context;
        try {
            this.dao = DatabaseHelper.getInstance(context).getDao(FilePath.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void insert(FilePath filePath) {
        try {
            dao.create(filePath);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void delete(FilePath filePath) {
        try {
            dao.delete(filePath);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public String getPath(String url) {
        try {
            // If several rows share a url, only the first row the query returns is used; no match
            // gives null.
            List<FilePath> list = dao.queryForEq("url", url);
            if (list != null && list.size() > 0) {
                return list.get(0).getPath();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public int getTotalSize() {
        return 0;
    }

    public List<FilePath> getPaths() {
        try {
            QueryBuilder<FilePath, Integer> qb = dao.queryBuilder();
            // true means ascending, so the smallest createAt comes first.
            qb.orderBy("createAt", true);
            List<FilePath> list = qb.query();
            return list;
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

}
