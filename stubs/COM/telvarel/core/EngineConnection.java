/*
 * Stand-in for the connection of the original database engine's JDBC drivers: a thin
 * java.lang.reflect.Proxy wrapper over a Derby connection and the Statement, PreparedStatement,
 * CallableStatement and ResultSet it makes. SQL text goes through EngineSql, which either rewrites
 * it for Derby or runs it itself (the stand-ins in schema CVSYS); getObject answers go through
 * CatalogObjects, and result-set metadata gives the engine's column types (Java objects as OTHER,
 * the engine's type names).
 */
package COM.telvarel.core;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Properties;

class EngineConnection implements InvocationHandler {

	final Connection real;
	final String dbName;
	final Properties info;
	final EngineSql sql;
	private Connection proxy;

	EngineConnection(Connection real, String dbName, Properties info) {
		this.real = real;
		this.dbName = dbName;
		this.info = info;
		this.sql = new EngineSql(this);
		sql.createStandIns();
	}

	Connection proxy() {
		if (proxy == null)
			proxy = (Connection) Proxy.newProxyInstance(getClass().getClassLoader(),
					new Class[] { Connection.class }, this);
		return proxy;
	}

	/** The Derby connection under a wrapper made here; any other connection as it is. */
	static Connection unwrap(Connection c) {
		if (Proxy.isProxyClass(c.getClass()) && Proxy.getInvocationHandler(c) instanceof EngineConnection)
			return ((EngineConnection) Proxy.getInvocationHandler(c)).real;
		return c;
	}

	static Object call(Object target, Method m, Object[] args) throws Throwable {
		try {
			return m.invoke(target, args);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}

	public Object invoke(Object p, Method m, Object[] args) throws Throwable {
		String name = m.getName();
		if (name.equals("createStatement"))
			return new StatementHandler((Statement) call(real, m, args), null, Statement.class).proxy();
		if ((name.equals("prepareStatement") || name.equals("prepareCall")) && args != null
				&& args[0] instanceof String) {
			Class type = name.equals("prepareCall") ? CallableStatement.class : PreparedStatement.class;
			EngineSql.Action a = sql.classify((String) args[0]);
			if (a.local)
				return new StatementHandler(null, a, type).proxy();
			args[0] = a.text;
			StatementHandler h = new StatementHandler((Statement) call(real, m, args), null, type);
			h.paramMap = a.paramMap;
			h.mapKeys = a.mapKeys;
			return h.proxy();
		}
		if (name.equals("nativeSQL") && args[0] instanceof String) {
			EngineSql.Action a = sql.classify((String) args[0]);
			return a.local ? args[0] : a.text;
		}
		if (name.equals("equals"))
			return Boolean.valueOf(p == args[0]);
		if (name.equals("hashCode"))
			return Integer.valueOf(System.identityHashCode(p));
		return call(real, m, args);
	}

	/** Wraps a result set so that getObject answers with the engine's catalog types, its metadata with the engine's column types. */
	ResultSet wrap(ResultSet rs) {
		if (rs == null || Proxy.isProxyClass(rs.getClass()))
			return rs;
		final ResultSet target = rs;
		return (ResultSet) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { ResultSet.class },
				new InvocationHandler() {
					public Object invoke(Object p, Method m, Object[] args) throws Throwable {
						Object o = call(target, m, args);
						if (m.getName().equals("getObject") && args.length == 1)
							return CatalogObjects.toEngine(o, target, args[0]);
						if (m.getName().equals("getMetaData"))
							return engineMetaData((ResultSetMetaData) o);
						return o;
					}
				});
	}

	static ResultSetMetaData engineMetaData(final ResultSetMetaData md) {
		return (ResultSetMetaData) Proxy.newProxyInstance(EngineConnection.class.getClassLoader(),
				new Class[] { ResultSetMetaData.class }, new InvocationHandler() {
					public Object invoke(Object p, Method m, Object[] args) throws Throwable {
						Object o = call(md, m, args);
						if (m.getName().equals("getColumnType") && ((Integer) o).intValue() == Types.JAVA_OBJECT)
							return Integer.valueOf(Types.OTHER);
						if (m.getName().equals("getColumnTypeName"))
							return CatalogObjects.engineTypeName((String) o);
						return o;
					}
				});
	}

	/**
	 * Statement, PreparedStatement and CallableStatement. A statement that EngineSql runs itself
	 * has no Derby target; its results are kept here.
	 */
	class StatementHandler implements InvocationHandler {
		final Statement target;
		final EngineSql.Action action;
		final Class type;
		int[] paramMap;
		boolean mapKeys;
		boolean lastLocal;
		int localCount = -1;
		ResultSet localRs;
		Object proxy;

		StatementHandler(Statement target, EngineSql.Action action, Class type) {
			this.target = target;
			this.action = action;
			this.type = type;
		}

		Object proxy() {
			proxy = Proxy.newProxyInstance(EngineConnection.class.getClassLoader(), new Class[] { type }, this);
			return proxy;
		}

		Object runLocal(EngineSql.Action a, String name) throws SQLException {
			lastLocal = true;
			Object r = a.run();
			localRs = r instanceof ResultSet ? wrap((ResultSet) r) : null;
			localCount = r instanceof Integer ? ((Integer) r).intValue() : (localRs == null ? 0 : -1);
			if (name.startsWith("executeQuery")) {
				if (localRs == null)
					throw new SQLException("The statement does not return a result set.", "X0Y78");
				return localRs;
			}
			if (name.equals("executeLargeUpdate"))
				return Long.valueOf(localCount < 0 ? 0 : localCount);
			if (name.startsWith("executeUpdate"))
				return Integer.valueOf(localCount < 0 ? 0 : localCount);
			if (name.equals("executeBatch"))
				return new int[0];
			return Boolean.valueOf(localRs != null);
		}

		public Object invoke(Object p, Method m, Object[] args) throws Throwable {
			String name = m.getName();
			if (name.equals("getConnection"))
				return EngineConnection.this.proxy();
			if (name.equals("equals"))
				return Boolean.valueOf(p == args[0]);
			if (name.equals("hashCode"))
				return Integer.valueOf(System.identityHashCode(p));
			if (name.startsWith("execute")) {
				if (args != null && args.length > 0 && args[0] instanceof String) {
					EngineSql.Action a = sql.classify((String) args[0]);
					if (a.local)
						return runLocal(a, name);
					lastLocal = false;
					args[0] = a.text;
				} else if (action != null) {
					return runLocal(action, name);
				}
			}
			// A batched statement that EngineSql runs itself is run at once, unlike JDBC, where
			// addBatch only queues a command until executeBatch. It is not passed to Derby's
			// batch, so it has no entry in the counts executeBatch returns, and clearBatch cannot
			// undo it.
			if (name.equals("addBatch") && args != null && args.length == 1 && args[0] instanceof String) {
				EngineSql.Action a = sql.classify((String) args[0]);
				if (a.local) {
					a.run();
					return null;
				}
				args[0] = a.text;
			}
			if (lastLocal) {
				if (name.equals("getUpdateCount"))
					return Integer.valueOf(localCount);
				if (name.equals("getLargeUpdateCount"))
					return Long.valueOf(localCount);
				if (name.equals("getResultSet")) {
					ResultSet r = localRs;
					localRs = null;
					return r;
				}
				if (name.equals("getMoreResults")) {
					localRs = null;
					localCount = -1;
					return Boolean.FALSE;
				}
			}
			// A statement with no Derby target always answers false to isClosed, even after close,
			// unlike JDBC, where isClosed is true once close has been called.
			if (target == null) {
				// a stand-in statement: parameters and settings have nothing to go to
				if (name.equals("isClosed"))
					return Boolean.FALSE;
				Class r = m.getReturnType();
				if (r == boolean.class)
					return Boolean.FALSE;
				if (r == int.class)
					return Integer.valueOf(name.equals("getUpdateCount") ? localCount : 0);
				if (r == long.class)
					return Long.valueOf(0);
				return null;
			}
			if (name.startsWith("set") && args != null && args.length >= 2 && args[0] instanceof Integer) {
				if (mapKeys && args[1] instanceof String)
					args[1] = EngineSql.derbyKey((String) args[1]);
				if (name.equals("setNull") && Integer.valueOf(Types.OTHER).equals(args[1]))
					args[1] = Integer.valueOf(Types.JAVA_OBJECT); // the engine's type of a Java object, as the metadata reports it
				if (paramMap != null) {
					// the rewritten text takes the parameters in another order
					int from = ((Integer) args[0]).intValue();
					for (int i = 0; i < paramMap.length; i++)
						if (paramMap[i] == from) {
							args[0] = Integer.valueOf(i + 1);
							call(target, m, args);
						}
					return null;
				}
			}
			Object o = call(target, m, args);
			if (o instanceof ResultSet)
				return wrap((ResultSet) o);
			return o;
		}
	}
}
