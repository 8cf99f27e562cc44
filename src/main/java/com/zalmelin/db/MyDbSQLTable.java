/*
 * Collects a table's column and index definitions as nested vectors and renders them as SQL text.
 * Each column is a four-element vector of name, type, constraint and default expression. Each
 * index is a three-element vector of two strings and a vector of column names, so the getters and
 * generators read these by position. getCreationStatements puts the CREATE TABLE statement first,
 * then one statement per index in the order the indexes were added. getCommonColumns compares this
 * table's column names with another table's, ignoring case.
 */
package com.zalmelin.db;

import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

public class MyDbSQLTable {
	public String tableName;
	public MyVector columns=new MyVector();
	public MyVector indexes=new MyVector();
	
	public MyDbSQLTable(String tableName) { this.tableName=tableName; }
	
	/**
	 * The index i counts from 0 in the order columns were added, and element 0 of that column
	 * vector is its name.
	 */
	public final String getColumnName(int i) { MyVector vec=(MyVector)columns.get(i); 
		return (String)vec.get(0); 
		}
	public final String getColumnType(int i) { MyVector vec=(MyVector)columns.get(i); 
		return (String)vec.get(1); 
		}
	
	public final void addColumn(String name, String typeSql) {
		addColumnWithConstraint(name,typeSql,"");
		}
	public final void addColumnWithConstraint(String name, String typeSql, String sql) {
		addColumnWithDefault(name,typeSql,sql,null);
		}
	/**
	 * Every column-adding method ends here, so each column vector holds these four entries in this
	 * order. addColumn passes an empty constraint and a null default, and getCreateSql tests both
	 * with MyUtil.isEmpty before appending them.
	 */
	public final void addColumnWithDefault(String name, String typeSql, String sql, String defaultExpression) {
		MyVector vec=new MyVector(4, (byte) 0);
		vec.add(name);
		vec.add(typeSql);
		vec.add(sql);
		vec.add(defaultExpression);
		columns.add(vec);
		}
	public final void addIndex(String name, String typeSql, MyVector columns) {
		MyVector vec=new MyVector();
		vec.add(name);
		vec.add(typeSql);
		vec.add(columns);
		indexes.add(vec);
		}
	
	public final String getDropSql() {
		return "DROP TABLE "+tableName+" \n";
		}
	
	public final String getCreateSql() {
		StringBuilder sql=new StringBuilder();
		sql.append("CREATE TABLE "+tableName+" (\n");
		// A comma and newline go before every column except the first, so no trailing comma
		// remains. With no columns the result is just the header line and the closing parenthesis.
		for (int i=0;i<columns.size();i++) {
			if (i!=0) sql.append(",\n");
			MyVector vec=(MyVector)columns.get(i);
			String name=(String)vec.get(0);
			String typeSql=(String)vec.get(1);
			String constraintSql=(String)vec.get(2);
			String defaultExpression=(String)vec.get(3);
			sql.append("        "+name+" "+typeSql);
			if (!MyUtil.isEmpty(constraintSql)) sql.append(" "+constraintSql);
			if (!MyUtil.isEmpty(defaultExpression)) sql.append(" default "+defaultExpression);
		}
		sql.append(")\n");
		return sql.toString();
		}
	
	public final boolean hasUniqueColumn(String name) {
		// Only index entries whose element 0 contains the text UNIQUE are searched, and their
		// column names are compared with name ignoring case.
		for (int i=0;i<indexes.size();i++) {
			MyVector indexVec=(MyVector)indexes.get(i);
			String type=(String)indexVec.get(0);
			if (type.contains("UNIQUE")) {
				MyVector columns=(MyVector)indexVec.get(2);
				for (int k=0;k<columns.size();k++) {
					String currName=(String)columns.get(k);
					if (currName.equalsIgnoreCase(name)) {
						return true;
					}
				}
				
			}
		}
		return false;
		}
	
	public final String getIndexSql(int index) {
		StringBuilder sql=new StringBuilder();
		MyVector indexVec=(MyVector)indexes.get(index);
		String name=(String)indexVec.get(0);
		String type=(String)indexVec.get(1);
		MyVector columns=(MyVector)indexVec.get(2);
		// Element 0 follows CREATE and element 1 comes before ON. For example, entries INDEX and
		// IX_A with columns A and B on table T give CREATE INDEX IX_A ON T( A,  B).
		sql.append("CREATE "+name+" "+type+" ON "+tableName);
		sql.append("(");
		for (int i=0;i<columns.size();i++) {
			if (i!=0) sql.append(", ");
			sql.append(" "+columns.get(i));
		}
		sql.append(")");
		return sql.toString();
		}
	
	public final String getCommonColumns(MyDbSQLTable otherTable) {
		StringBuilder commonColumns=new StringBuilder();
		// Keeps this table's column order and yields a comma-separated list, or an empty string
		// when no names match.
		for (int i=0;i<columns.size();i++) {
			MyVector vec=(MyVector)columns.get(i);
			String name=(String)vec.get(0);
			if (otherTable.hasColumn(name)) {
				if (commonColumns.length()!=0) commonColumns.append(", ");
				commonColumns.append(name);
			}
		}
		return commonColumns.toString();
		}
	
	private boolean hasColumn(String name) {
		for (int i=0;i<columns.size();i++) {
			MyVector vec=(MyVector)columns.get(i);
			if (name.equalsIgnoreCase((String)vec.get(0))) return true;
		}
		return false;
		}
	
	public final MyVector getCreationStatements() {
		MyVector vec=new MyVector();
		vec.add(getCreateSql());
		for (int i=0;i<indexes.size();i++) {
			vec.add(getIndexSql(i));
		}
		return vec;
		}
	
	
	
	
}
