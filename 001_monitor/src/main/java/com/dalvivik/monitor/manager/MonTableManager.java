package com.dalvivik.monitor.manager;

import com.dalvivik.monitor.util.MonitorUtil;
import com.dalvivik.sgms.database.DataBaseConnectionPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Vector;

/**
 * Base of the data managers: generic reads and writes of one table, the log table and the
 * database's dates. Tables are named bare; the table prefix is added here, and every value is
 * passed as a statement parameter.
 */
public abstract class MonTableManager {

	protected DataBaseConnectionPool m_objDBPool = null ;

	protected MonTableManager()
	{
		m_objDBPool = DataBaseConnectionPool.getInstance() ;
	}

	public abstract void clear() ;

	/**
	 * Creates the tables of /monitor-schema.sql that do not exist yet. Each statement of the file
	 * ends with ";" and lines starting with "--" are comments.
	 */
	public static void createTables(Connection connection) throws SQLException {
		String schema = null;
		InputStream in = null;
		try {
			in = MonTableManager.class.getResourceAsStream("/monitor-schema.sql");
			schema = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new SQLException("Cannot read /monitor-schema.sql", e);
		} finally {
			try {
				if (in != null) in.close();
			} catch (IOException e) {
				MonitorUtil.logError(e, "IOException closing /monitor-schema.sql", "createTables", "MonTableManager") ;
			}
		}
		StringBuffer SQL = new StringBuffer("");
		for (String line : schema.split("\n")) {
			if (!line.trim().startsWith("--"))
				SQL.append(line).append("\n");
		}
		Statement st = connection.createStatement();
		try {
			for (String statement : SQL.toString().split(";")) {
				if (statement.trim().length() > 0)
					st.execute(statement);
			}
		} finally {
			st.close();
		}
	}

	/**
	 * Returns one String[] per matching row, row[k] holding selectCols[k] (which may also be an
	 * expression such as count(*)). The WHERE is an AND of whereCols[i] = whereVals[i]; no
	 * whereCols selects every row. The Vector is empty when nothing matches or the query fails.
	 */
	public Vector select(String[] whereCols, String[] whereVals, String[] selectCols, String table) {
		Vector rows = new Vector();
		Connection connection = null ;
		PreparedStatement ps = null ;
		ResultSet rs = null;

		StringBuffer SQL = new StringBuffer("SELECT ");
		for (int i = 0; i < selectCols.length; i++) {
			if (i > 0)
				SQL.append(", ");
			SQL.append(selectCols[i]);
		}
		SQL.append(" FROM " + DataBaseConnectionPool.getTablePrefix() + table);
		appendWhere(SQL, whereCols);

		try {
			connection = m_objDBPool.requestConnection();
			ps = prepare(connection, SQL.toString(), new String[0], whereVals);
			rs = ps.executeQuery();
			while (rs.next()) {
				String[] row = new String[selectCols.length];
				for (int i = 0; i < row.length; i++)
					row[i] = rs.getString(i + 1);
				rows.addElement(row);
			}
		} catch (SQLException se) {
			m_objDBPool.sendError(connection, se);
			MonitorUtil.logError(se, "SQLException selecting from " + table, "select", "MonTableManager") ;
		} finally {
			close(ps);
			if (connection != null) m_objDBPool.freeConnection(connection);
		}
		return rows;
	}

	/**
	 * Inserts one row; false when the insert fails.
	 */
	public boolean insert(String[] cols, String[] vals, String table) {
		StringBuffer SQL = new StringBuffer("INSERT INTO " + DataBaseConnectionPool.getTablePrefix() + table + " (");
		StringBuffer params = new StringBuffer("");
		for (int i = 0; i < cols.length; i++) {
			if (i > 0) {
				SQL.append(", ");
				params.append(", ");
			}
			SQL.append(cols[i]);
			params.append("?");
		}
		SQL.append(") VALUES (" + params + ")");
		return execute(SQL.toString(), vals, new String[0], "insert", table);
	}

	/**
	 * Sets setCols to setVals in the rows where whereCols = whereVals. True when the statement ran,
	 * also if it matched no row.
	 */
	public boolean update(String[] setCols, String[] setVals, String[] whereCols, String[] whereVals, String table) {
		return execute(getUpdateSQL(setCols, whereCols, table), setVals, whereVals, "update", table);
	}

	/**
	 * Deletes the rows where whereCols = whereVals. True when the statement ran, also if it matched
	 * no row.
	 */
	public boolean delete(String[] whereCols, String[] whereVals, String table) {
		StringBuffer SQL = new StringBuffer("DELETE FROM " + DataBaseConnectionPool.getTablePrefix() + table);
		appendWhere(SQL, whereCols);
		return execute(SQL.toString(), new String[0], whereVals, "delete", table);
	}

	/**
	 * The number of rows where whereCols = whereVals; 0 when the query fails.
	 */
	public long count(String[] whereCols, String[] whereVals, String table) {
		Vector rows = select(whereCols, whereVals, new String[] {"count(*)"}, table);
		return rows.size() > 0 ? MonitorUtil.convertStringToLong(((String[])rows.elementAt(0))[0], 0) : 0;
	}

	/**
	 * Writes a row of MONLOGS.
	 */
	public void writeToLogs(String logType, String message, String userID, String domainID, String ipAddress)
			throws SQLException {
		executeUpdate("INSERT INTO " + DataBaseConnectionPool.getTablePrefix() +
				"MONLOGS (logType, message, userID, domainID, ipAddress) VALUES (?, ?, ?, ?, ?)",
				new String[] {logType, message, userID, domainID, ipAddress}, new String[0]);
	}

	/**
	 * A select-list expression giving the database's current date and time, in the form of the
	 * TIMESTAMP columns (local time).
	 */
	public String getDateStringForDB() {
		return "LOCALTIMESTAMP";
	}

	/**
	 * Parses a date read from a TIMESTAMP column or from getDateStringForDB()
	 * ("yyyy-mm-dd hh:mm:ss[.f]", local time); null when it cannot be parsed.
	 */
	public Date getDateFromDBString(String value) {
		try {
			return Timestamp.valueOf(value.trim());
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * UPDATE table SET setCols = ? ... WHERE whereCols = ? ...
	 */
	protected String getUpdateSQL(String[] setCols, String[] whereCols, String table) {
		StringBuffer SQL = new StringBuffer("UPDATE " + DataBaseConnectionPool.getTablePrefix() + table + " SET ");
		for (int i = 0; i < setCols.length; i++) {
			if (i > 0)
				SQL.append(", ");
			SQL.append(setCols[i] + " = ?");
		}
		appendWhere(SQL, whereCols);
		return SQL.toString();
	}

	/**
	 * Runs an INSERT, UPDATE or DELETE with the values, then the where values, as parameters, and
	 * returns the number of rows it changed. The error is reported and thrown on.
	 */
	protected int executeUpdate(String SQL, String[] vals, String[] whereVals) throws SQLException {
		Connection connection = null ;
		PreparedStatement ps = null ;
		try {
			connection = m_objDBPool.requestConnection();
			ps = prepare(connection, SQL, vals, whereVals);
			return ps.executeUpdate();
		} catch (SQLException se) {
			m_objDBPool.sendError(connection, se);
			throw se;
		} finally {
			close(ps);
			if (connection != null) m_objDBPool.freeConnection(connection);
		}
	}

	private boolean execute(String SQL, String[] vals, String[] whereVals, String method, String table) {
		try {
			executeUpdate(SQL, vals, whereVals);
			return true;
		} catch (SQLException se) {
			MonitorUtil.logError(se, "SQLException in " + method + " of " + table, method, "MonTableManager") ;
			return false;
		}
	}

	private static void appendWhere(StringBuffer SQL, String[] whereCols) {
		for (int i = 0; whereCols != null && i < whereCols.length; i++)
			SQL.append((i == 0 ? " WHERE " : " AND ") + whereCols[i] + " = ?");
	}

	private static PreparedStatement prepare(Connection connection, String SQL, String[] vals, String[] whereVals)
			throws SQLException {
		PreparedStatement ps = connection.prepareStatement(SQL);
		int n = 1;
		for (int i = 0; i < vals.length; i++)
			ps.setString(n++, vals[i]);
		for (int i = 0; whereVals != null && i < whereVals.length; i++)
			ps.setString(n++, whereVals[i]);
		return ps;
	}

	private void close(Statement st) {
		try {
			if (st != null) st.close();
		} catch (SQLException se) {
			MonitorUtil.logError(se, "SQLException closing a statement", "close", "MonTableManager") ;
		}
	}
}
