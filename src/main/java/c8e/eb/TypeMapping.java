/*
 * Holds a table, ordered by name, from source column type to destination type, along with a
 * product number and a JDBC connection. initTypes rebuilds the table from the connection's
 * reported column types, each with an empty target for subclasses to fill, and getMappedType then
 * looks names up in it.
 */
package c8e.eb;

import com.objectspace.jgl.Map;
import com.objectspace.jgl.OrderedMap;
import com.objectspace.jgl.predicates.LessString;

import java.util.Enumeration;
import java.util.Vector;

public class TypeMapping {
  int productNo=0;
  protected OrderedMap mappedTypes=new OrderedMap(new LessString(),false);
	JdbcConnection jdbcConnection;
	public TypeMapping() {
		super();
	}

	public String getMappedType(String sourceType) {
		String destType=(String) mappedTypes.get(sourceType);
		return destType;
	}

	public Map getMap() {
		return mappedTypes;
	}

	public void setJDBCConnection(JdbcConnection jdbcConnection) {
		this.jdbcConnection=jdbcConnection;
	}
  public void setProductNo(int n) {
    productNo=n;
  }
  public int getProductNo() {
    return productNo;
  }
	public void initTypes() {
		mappedTypes.clear();
		Vector types=jdbcConnection.getColumnTypes();
		// A null type list leaves the table empty.
		if(types != null) {
		  Enumeration e = types.elements();
		  while(e.hasMoreElements()) {
			  mappedTypes.put(e.nextElement(), "");
		  }
		}
	}
}
