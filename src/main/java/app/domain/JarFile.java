/*
 * Models one database jar and produces the text that adds, replaces or removes it, plus example
 * text for running and loading its classes. A jar read from a catalog row is marked saved, which
 * drops its file path. The create and replace text use the path, or a message text in its place
 * when the path is blank. processClasspath reads the database classpath property, adds or cuts
 * this jar's schema-qualified entry, and writes the property back only when it changed.
 * getSavedPath works out where the stored copy of the jar sits.
 */
package app.domain;

import java.io.File;

/**
 * The representation of a database jar file.
 */

public class JarFile extends ColumnHolder
{
	public final static String STR_JARFILE = c8e.e.aq.getTextMessage("CV_JarFile_0");
	public final static String STR_DELETE_JAR = c8e.e.aq.getTextMessage("CV_DeleJarFile_138");
	public final static String STR_EDIT_JAR = c8e.e.aq.getTextMessage("CV_EditJarFile");
	public static final String GET_CLASSPATH = "VALUES (CLASS COM.telvarel.database.PropertyInfo)" +
		".getDatabaseProperty('cloudscape.database.classpath')";
	/**
	 * Left open after the property name: processClasspath appends the new value in single quotes
	 * and the closing parenthesis before running it.
	 */
	public static final String SET_CLASSPATH = "CALL (CLASS COM.telvarel.database.PropertyInfo)" +
		".setDatabaseProperty('cloudscape.database.classpath',";

	/**
	 * File path of the jar to load; setStatusSaved clears it to null, and every jar read from a
	 * catalog row goes through setStatusSaved.
	 */
	String path = null;

	protected DomainGui createGUIAdapter()
	{
		return DomainGui.initJarFileDomainGUI( this);
	}
	public String getName()
	{
		return name;
	}
	public void setName( String s)
	{
		name = s;
	}
	public String getFilePath()
	{
		return path;
	}
	public void setFilePath( String s)
	{
		path = s;
	}
	/**
	 * Asks the database connection for the name the jar is stored under, keyed by this jar's name.
	 */
	public String getSavedFileName()
	{
		return getDatabase().getDomainConnection().getJarFileSavedName( getName());
	}
	public String getSavedPath()
	{
		String dbName = getDatabase().getName();

		String fileLoc = null;
		// A database name holding '/' or the platform separator is taken as a path already, so the
		// result is <dbName>/jar/<schema>/<saved name>, joined with the platform separator.
		if (( dbName.indexOf( "/") > -1) || (dbName.indexOf( File.separatorChar) > -1))
			fileLoc = new StringBuffer().append( dbName).append( File.separatorChar).
				append("jar").append( File.separatorChar).append( getSchemaName()).
				append( File.separatorChar).append( getSavedFileName()).toString();
		else
		{
			fileLoc = ((c8e.eb.ab) getDatabase().getDomainConnection()).getSystemProperty("cloudscape.system.home");
			// A null or empty home property falls back to the user.dir property.
			if( fileLoc == null || fileLoc.length() == 0)
				fileLoc = ((c8e.eb.ab) getDatabase().getDomainConnection()).getSystemProperty("user.dir");
			// Adds a separator only when the base is non-empty and lacks one. An empty base stays
			// empty, and the result becomes a relative path starting at the database name.
			if( fileLoc != null && fileLoc.length() > 0 && fileLoc.charAt( fileLoc.length()-1) != File.separatorChar)
				fileLoc = new StringBuffer().append( fileLoc).append( File.separatorChar).toString();
			// Example on a '/' platform: base /data, database sales, schema APP and saved name
			// x.jar give /data/sales/jar/APP/x.jar. When both properties are null, fileLoc stays
			// null here.
			if( fileLoc != null)
				fileLoc = new StringBuffer().append( fileLoc).append( dbName).append( File.separatorChar).
					append("jar").append( File.separatorChar).append( getSchemaName()).append( File.separatorChar).
					append( getSavedFileName()).toString();
		}
		// Callers get an empty string, never null, when no base directory was found.
		if( fileLoc == null)
			fileLoc = "";
		return fileLoc;
	}
	public Domain getTreeGroup()
	{
		// Listed under its schema's group when the database shows schemas, otherwise under the
		// database-wide jar group.
		if( getDatabase().isShowingSchemas())
			return getSchema().getJarFilesGroup(); 
		return getDatabase().getJarFilesGroup();
	}
	public void setStatusSaved()
	{
		// After a save the path is dropped, so later create and replace text puts the message text
		// where the path went.
		super.setStatusSaved();
		setFilePath( null);
	}
	public boolean isDeleted()
	{
		return (super.isDeleted() || super.isUnadded());
	}
	public String getStatements()
	{
		StringBuffer buf = new StringBuffer();

		// Create, replace and drop text in that order. Each part is empty when its own checks
		// fail, so the result may be just a newline.
		buf.append( new StringBuffer().append( getCreateString()).append( getReplaceString()).append( getDropString()).append( "\n").toString());
		return buf.toString();
	}
	public String getCreateString()
	{
		// No text for a blank name, nor for a jar that isAdded reports when it has no usable path,
		// since the call would name no file.
		if(      getName() == null || getName().trim().length() == 0 ||
		(isAdded() && (getFilePath() == null || getFilePath().trim().length() == 0)))
			return "";

		StringBuffer buf = new StringBuffer( "CALL (CLASS COM.telvarel.tools.dbclasses).\n");
		buf.append( "addJar('").append( getSchemaName()).append( "', '");
		buf.append( getDelimitedName()).append( "', '");
		// A jar without a path, such as a saved one, gets the CV_FileName message in the path's
		// place.
		if (getFilePath() != null && getFilePath().trim().length() != 0)
			buf.append( getFilePath());
		else
			buf.append( c8e.e.aq.getTextMessage("CV_FileName"));
		buf.append( "')\n\n");
		return buf.toString();
	}
	public String getReplaceString()
	{
		// Same guard and layout as getCreateString, differing only in calling replaceJar.
		if(      getName() == null || getName().trim().length() == 0 ||
			(isAdded() && (getFilePath() == null || getFilePath().trim().length() == 0)))
			return "";

		StringBuffer buf = new StringBuffer( "CALL (CLASS COM.telvarel.tools.dbclasses).\n");
		buf.append( "replaceJar('").append( getSchemaName()).append( "', '");
		buf.append( getDelimitedName()).append( "', '");
		if (getFilePath() != null && getFilePath().trim().length() != 0)
			buf.append( getFilePath());
		else
			buf.append( c8e.e.aq.getTextMessage("CV_FileName"));
		buf.append( "')\n\n");
		return buf.toString();
	}
	public String getDropString()
	{
		// Removal needs only the name, so a jar without a path still gets drop text.
		if( getName() == null || getName().trim().length() == 0)
			return "";

		StringBuffer buf = new StringBuffer( "CALL (CLASS COM.telvarel.tools.dbclasses).\n");
		buf.append( "removeJar('").append( getSchemaName()).append( "', '");
		buf.append( getDelimitedName()).append( "')\n");
		return buf.toString();
	}
	public String getDelimitedName()
	{
		return getDelimitedName( getDatabase().getDomainConnection());
	}

	/* 	Generates example text for running a class through DBClassLoad,
	**	both from the command line and from a program.
	*/
	public String getDBClassLoadStr( String clsName)
	{
		// A null or blank class name is swapped for the CV_ClasName message, so the example always
		// names something.
		if( clsName == null || clsName.trim().length() == 0)
			clsName = c8e.e.aq.getTextMessage("CV_ClasName");

		StringBuffer buf = new StringBuffer();
		buf.append( new StringBuffer().append( c8e.e.aq.getTextMessage("CV_CommLine")).append( "\n").toString());
		buf.append( new StringBuffer().append( "java COM.telvarel.util.DBClassLoad ").append( getDatabase().
		connectionURL).append( " ").append( clsName).append( " [arguments]\n\n").toString());
		buf.append( new StringBuffer().append( c8e.e.aq.getTextMessage("CV_Prog")).append( "\n").toString());
		buf.append( "COM.telvarel.util.DBClassLoad.invokeMain(\n");
		buf.append( "   theConnection,\n");
		buf.append( new StringBuffer().append( "   \"").append( clsName).append( "\",\n").toString());
		buf.append( "   { /*[arguments array]*/ });\n");
		return buf.toString();
	}
	public String getClassLoaderStr( String clsName)
	{
		if( clsName == null || clsName.trim().length() == 0)
			clsName = c8e.e.aq.getTextMessage("CV_ClasName");

		return new StringBuffer().append( "VALUES (CLASS java.lang.Class).\n   forName('").
			append( clsName).append( "').\n   getClassLoader()").toString();
	}
	public String getNewClassInstanceStr( String clsName)
	{
		if( clsName == null || clsName.trim().length() == 0)
			clsName = c8e.e.aq.getTextMessage("CV_ClasName");

		StringBuffer buf = new StringBuffer();
		buf.append( new StringBuffer().append( "VALUES (CLASS java.lang.Class).\n   forName('").
			append( clsName).append( "').\n   newInstance()").toString());
		return buf.toString();
	}
	public String getStaticMethodCallStr( String clsStr)
	{
		if( clsStr == null || clsStr.trim().length() == 0)
			clsStr = c8e.e.aq.getTextMessage("CV_ClasName");

		StringBuffer buf = new StringBuffer();
		buf.append( new StringBuffer().append( c8e.e.aq.getTextMessage("CV_VoidRetuType")).append( "\n").toString());
		buf.append( new StringBuffer().append( "CALL (CLASS ").append( clsStr).
			append( ").\n").toString());
		buf.append( new StringBuffer().append( c8e.e.aq.getTextMessage("CV_MethNameArgs")).append( "\n\n").toString());
		buf.append( new StringBuffer().append( c8e.e.aq.getTextMessage("CV_NonVoidRetuType")).append( "\n").toString());
		buf.append( new StringBuffer().append( "VALUES (CLASS ").append( clsStr).
			append( ").\n").toString());
		buf.append( new StringBuffer().append( c8e.e.aq.getTextMessage("CV_MethNameArgs")).append( "\n\n").toString());
		return buf.toString();
	}
	public String getNonStaticMethodCallStr()
	{
		StringBuffer buf = new StringBuffer();
		return buf.toString();
	}
	public String getExecuteStrings()
	{
		StringBuffer buf = new StringBuffer();
		buf.append( new StringBuffer().append( c8e.e.aq.getTextMessage("CV_ExecOpti")).append( "\n\n").toString());
		buf.append( new StringBuffer().append( c8e.e.aq.getTextMessage("CV_StarAnApplUsinDbcl")).append( "\n\n").toString());
		// Passes null, so the example shows the message text in place of a class name.
		buf.append( new StringBuffer().append( getDBClassLoadStr( null)).append( "\n").toString());
		buf.append( new StringBuffer().append( c8e.e.aq.getTextMessage("CV_JarFile_83")).append( "\n\n").toString());
		return buf.toString();
	}
	/*	Adds or removes this jar's [schemaName].[delimitedName] entry
	**	in the database classpath property, keeping the remaining
	**	entries separated by ':'.
	*/
	public void processClasspath( boolean addEntry)
	{ // nothing to do for a jar that is not yet saved
		if( isAdded()) return;
		
		// get the existing CLASSPATH value for the database
		String value = getDatabase().getDomainConnection().getDatabasePropValueByStringProp( "cloudscape.database.classpath");
		if( value == null) value = "";
		boolean needToSet = false;
		String paths = "";
		String entry = new StringBuffer().append( getSchemaName()).
			append( ".").append( getDelimitedName()).toString();
		// Both sides are framed in ':' so the entry is found only as a whole entry, not as the
		// start of a longer one; the index found is the entry's position in value.
		int index = new StringBuffer().append( ":").append( value).append( ":").toString().indexOf(
			new StringBuffer().append( ":").append( entry).append( ":").toString());
		// Example adding APP.B: the value "APP.A" becomes "APP.A:APP.B". An empty or absent
		// property becomes just "APP.B" with no leading ':'.
		if( addEntry && index < 0)
		{
			// append the entry after a separator
			paths = value;
			if( paths.length() > 0)
				paths = new StringBuffer().append( paths).append( ":").toString();
			paths = new StringBuffer().append( paths).append( entry).toString();
			needToSet = true;
		}
		else if( !addEntry && index >= 0)
		{	
			// cut the entry out and drop the separators left at either end
			String before = value.substring( 0, index);
			// Example removing APP.B from "APP.A:APP.B:APP.C": index is 6, before is "APP.A:", and
			// after is ":APP.C", trimmed to "APP.C". That gives "APP.A:APP.C". Removing the only
			// entry leaves an empty string.
			String after = value.substring( index+entry.length());
			if( after.startsWith( ":"))
				after = after.substring( 1);
			paths = new StringBuffer().append( before).append( after).toString();
			if( paths.startsWith( ":"))
				paths = paths.substring( 1);
			if( paths.endsWith( ":")) 
				paths = paths.substring( 0, paths.length()-1);
			needToSet = true;
		}
		// Adding an entry already present, or removing an absent one, runs no statement.
		if( !needToSet) return;

		// Writes the whole list back in one call; an empty list is written as an empty quoted
		// string.
		getDatabase().executeQuery( new StringBuffer().append( SET_CLASSPATH).append( "'").append( paths).append( "')").toString());
	}
	/*	Remove the entry for this JarFile from the database classpath.
	*/
	public void removeFromClasspath()
	{ 
		processClasspath( false);
	}
	public void removeFromParent()
	{
		getDatabase().removeJarFile( this);
	}
	public void addToParent()
	{
		getDatabase().addJarFile( this);
	}
	public String getTypeName()
	{
		return c8e.e.aq.getTextMessage("CV_JarFile_0");
	}
	public JarFile( String name, String path, String schemaName)
	{
		setName( name);
		setFilePath( path);
		setSchemaName( schemaName);
	}
	public JarFile(cloudscape.catalog.ResultRow theRow, Database theDatabase)
	{
		setParent( theDatabase.getJarFilesGroup());
		// For a SourceDatabase, only the part of the file name after the first '.' is used, and no
		// id or schema is read from the row.
		if( !(theDatabase instanceof SourceDatabase) )
		{
			setId( (String) theRow.getObject( "fileid"));
			setName( (String) theRow.getObject( "filename"));
			setSchemaId( (String) theRow.getObject( "schemaId"));
			setSchemaName( (String) theRow.getObject( "schemaName"));
		}
		else
		{
			String nm = (String) theRow.getObject( "filename");
			// Example: the file name "APP.MYJAR" gives "MYJAR". A name with no '.' is kept whole,
			// since indexOf gives -1 and the substring starts at 0.
			setName( nm.substring( nm.indexOf('.')+1));
		}
		// setStatusSaved also sets the path, never set by this constructor, to null.
		setStatusSaved();
	}
}
