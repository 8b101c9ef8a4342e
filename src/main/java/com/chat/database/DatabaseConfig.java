/*
 * Table name QueryHistory uses; it must match the one DataBaseHelper creates.
 */
package com.chat.database;

public final class DatabaseConfig
{

	public static final String QUERY_TABLE = "t_query_history";
}
