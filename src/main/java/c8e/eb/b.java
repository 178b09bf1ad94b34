/*
 * Hands out the icons of the user interface, each loaded from an image resource on its first
 * request and kept in a static field so later calls return the same ImageIcon. Every loader goes
 * through getImageIcon, which resolves the file name under image/ relative to the class found by
 * getRootClass. Getters returning Image unwrap the matching ImageIcon getter, and several of them
 * give one picture under different names. Two helpers stand apart: getSysVisualIndexIcon picks an
 * icon from a KeyBase's state and type, and centerOnScreen moves a component to the middle of the
 * screen.
 */
package c8e.eb;

import app.domain.KeyBase;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.util.Hashtable;

import javax.swing.ImageIcon;

/**
* A class that handles the retrieval of Icon images
*
*/

public class b
{
	static Hashtable cache = new Hashtable();

	/**
	 * Each icon field starts null and is filled by its own getter on the first call; the fields
	 * are static, so one loaded icon serves every caller and every instance of this class.
	 */
	static ImageIcon		systemIcon;
	static ImageIcon		databaseIcon;
	static ImageIcon		schemaIcon;
	static ImageIcon		tableIcon;
	static ImageIcon		viewIcon;
	static ImageIcon		storedStatementIcon;
	static ImageIcon		triggerIcon;
	static ImageIcon		jarFileIcon;
	static ImageIcon		aliasIcon;
	static ImageIcon		pubIcon;
	static ImageIcon		indexIcon;
	static ImageIcon		unusedIcon;
	static ImageIcon		keyIcon;
	static ImageIcon		primaryKeyIcon;
	static ImageIcon		foreignKeyIcon;
	static ImageIcon		uniqueKeyIcon;
	static ImageIcon		checkIcon;
	static ImageIcon		clearIcon;
	static ImageIcon		saveIcon;
	static ImageIcon		menuDatabaseIcon;
	static ImageIcon		backIcon;
	static ImageIcon		forwardIcon;
	static ImageIcon		computerIcon;
	static ImageIcon		splashIcon;

	static ImageIcon		plusIcon;
	static ImageIcon		minusIcon;
	static ImageIcon		stopIcon;
	static ImageIcon		inspectIcon;
	static ImageIcon		scriptIcon;
	static ImageIcon		loadIcon;
	static ImageIcon		loadIntervalIcon;
	static ImageIcon		saveDataIcon;
	static ImageIcon		executeIcon;
	static ImageIcon		autoTextIcon;

	static ImageIcon		newWithMenuIcon;
	static ImageIcon		deleteIcon;
	static ImageIcon		tableWithMenuIcon;
	static ImageIcon		databaseWithMenuIcon;
	static ImageIcon		indexWithMenuIcon;
	static ImageIcon		keyWithMenuIcon;
	static ImageIcon		checkWithMenuIcon;
	static ImageIcon		viewWithMenuIcon;
	static ImageIcon		storedStatementWithMenuIcon;
	static ImageIcon		triggerWithMenuIcon;
	static ImageIcon		jarFileWithMenuIcon;
	static ImageIcon		aliasWithMenuIcon;
	static ImageIcon		publicationWithMenuIcon;

	static ImageIcon		folderIcon;
	static ImageIcon		folderOpenIcon;

	/**
	 * Held per instance and set by the constructor or setApplet; the static getters cannot reach
	 * it.
	 */
	Applet					applet;
	String					imagePath = null;

	public void setApplet( Applet applet )
	{
		this.applet = applet;
	}

	/**
	 * Same lazy pattern as every ImageIcon getter here: a null field means not yet loaded, so the
	 * file is read once and the stored icon is returned from then on.
	 */
	static public ImageIcon getFolderIcon()
	{
	    if ( folderIcon == null )
			folderIcon = getImageIcon( "folder.gif" );

		return folderIcon;
	}

	static public ImageIcon getFolderOpenIcon()
	{
	    if ( folderOpenIcon == null )
			folderOpenIcon = getImageIcon( "folderOpen.gif" );

		return folderOpenIcon;
	}

	static public ImageIcon getNewWithMenu()
	{
	    if ( newWithMenuIcon == null )
			newWithMenuIcon = getImageIcon( "newWithMenu.gif" );

		return newWithMenuIcon;
	}

	static public ImageIcon getTableWithMenu()
	{
	    if ( tableWithMenuIcon == null )
			tableWithMenuIcon = getImageIcon( "tableWithMenu.gif" );

		return tableWithMenuIcon;
	}

	static public ImageIcon getKeyWithMenu()
	{
	    if ( keyWithMenuIcon == null )
			keyWithMenuIcon = getImageIcon( "keyWithMenu.gif" );

		return keyWithMenuIcon;
	}

	static public ImageIcon getCheckWithMenu()
	{
	    if ( checkWithMenuIcon == null )
			checkWithMenuIcon = getImageIcon( "checkWithMenu.gif" );

		return checkWithMenuIcon;
	}

	static public ImageIcon getDatabaseWithMenu()
	{
	    if ( databaseWithMenuIcon == null )
			databaseWithMenuIcon = getImageIcon( "databaseWithMenu.gif" );

		return databaseWithMenuIcon;
	}

	static public ImageIcon getIndexWithMenu()
	{
	    if ( indexWithMenuIcon == null )
			indexWithMenuIcon = getImageIcon( "indexWithMenu.gif" );

		return indexWithMenuIcon;
	}

	static public ImageIcon getPublicationWithMenu()
	{
	    if ( publicationWithMenuIcon == null )
			publicationWithMenuIcon = getImageIcon( "publicationWithMenu.gif" );

		return publicationWithMenuIcon;
	}

	static public ImageIcon getJarFileWithMenu()
	{
	    if ( jarFileWithMenuIcon == null )
			jarFileWithMenuIcon = getImageIcon( "jarFileWithMenu.gif" );

		return jarFileWithMenuIcon;
	}

	/**
	 * Image getters like this one delegate to the ImageIcon getter, so they trigger the same
	 * one-time load and return the image held by the cached icon.
	 */
	static public Image getJarFile()
	{
		return getJarFileIcon().getImage();
	}

	static public ImageIcon getJarFileIcon()
	{
	    if ( jarFileIcon == null )
			jarFileIcon = getImageIcon( "jarFile.gif" );

		return jarFileIcon;
	}

	static public ImageIcon getAliasWithMenu()
	{
	    if ( aliasWithMenuIcon == null )
			aliasWithMenuIcon = getImageIcon( "aliasWithMenu.gif" );

		return aliasWithMenuIcon;
	}

	static public ImageIcon getTriggerWithMenu()
	{
	    if ( triggerWithMenuIcon == null )
			triggerWithMenuIcon = getImageIcon( "triggerWithMenu.gif" );

		return triggerWithMenuIcon;
	}

	static public ImageIcon getStoredStatementWithMenu()
	{
	    if ( storedStatementWithMenuIcon == null )
			storedStatementWithMenuIcon = getImageIcon( "storedStatementWithMenu.gif" );

		return storedStatementWithMenuIcon;
	}

	static public ImageIcon getViewWithMenu()
	{
	    if ( viewWithMenuIcon == null )
			viewWithMenuIcon = getImageIcon( "viewWithMenu.gif" );

		return viewWithMenuIcon;
	}

	static public ImageIcon getDelete()
	{
	    if ( deleteIcon == null )
			deleteIcon = getImageIcon( "delete.gif" );

		return deleteIcon;
	}

	static public ImageIcon getLoad()
	{
	    if ( loadIcon == null )
			loadIcon = getImageIcon( "load.gif" );

		return loadIcon;
	}

	static public ImageIcon getLoadInterval()
	{
	    if ( loadIntervalIcon == null )
			loadIntervalIcon = getImageIcon( "loadInterval.gif" );

		return loadIntervalIcon;
	}

	static public ImageIcon getSaveData()
	{
	    if ( saveDataIcon == null )
			saveDataIcon = getImageIcon( "saveData.gif" );

		return saveDataIcon;
	}

	static public ImageIcon getPlus()
	{
	    if ( plusIcon == null )
			plusIcon = getImageIcon( "plus.gif" );

		return plusIcon;
	}

	/**
	 * Shares the databaseIcon field with getDatabaseIcon, so whichever is called first loads
	 * database.gif and both then return the same instance.
	 */
	static public ImageIcon getSmallDatabase()
	{
	    if ( databaseIcon == null )
			databaseIcon = getImageIcon( "database.gif" );

		return databaseIcon;
	}

	static public ImageIcon getMinus()
	{
	    if ( minusIcon == null )
			minusIcon = getImageIcon( "minus.gif" );

		return minusIcon;
	}

	static public ImageIcon getStop()
	{
	    if ( stopIcon == null )
			stopIcon = getImageIcon( "stop.gif" );

		return stopIcon;
	}

	static public ImageIcon getInspect()
	{
	    if ( inspectIcon == null )
			inspectIcon = getImageIcon( "inspect.gif" );

		return inspectIcon;
	}

	static public ImageIcon getScript()
	{
	    if ( scriptIcon == null )
			scriptIcon = getImageIcon( "script.gif" );

		return scriptIcon;
	}

	/**
	 * Looks the class up by name on each call; if that throws, the trace is printed and null is
	 * returned, and getImageIcon then fails with a NullPointerException when it calls getResource
	 * on it.
	 */
	static public Class getRootClass()
	{
		Class clazz = null;
		try { clazz = Class.forName("c8e.ea.r" ); }
		catch ( Exception e ) { e.printStackTrace(); }

		return clazz;
	}

	/**
	 * A relative resource name resolves against the root class's package, so "folder.gif" is
	 * looked up as c8e/ea/image/folder.gif. Each call builds a new ImageIcon; only the named
	 * getters give shared instances.
	 */
	static public ImageIcon getImageIcon( String fileName )
	{
		return new ImageIcon( getRootClass().getResource( "image/" + fileName ) );
	}

	static public Image getDatabase()
	{
		return getDatabaseIcon().getImage();
	}

	static public ImageIcon getDatabaseIcon()
	{
	    if ( databaseIcon == null )
			databaseIcon = getImageIcon( "database.gif" );

		return databaseIcon;
	}

	static public Image getCheck()
	{
		return getCheckIcon().getImage();
	}

	static public ImageIcon getCheckIcon()
	{
	    if ( checkIcon == null )
			checkIcon = getImageIcon( "check.gif" );

		return checkIcon;
	}

	static public Image getClear()
	{
		return getClearIcon().getImage();
	}

	static public ImageIcon getClearIcon()
	{
	    if ( clearIcon == null )
			clearIcon = getImageIcon( "clear.gif" );

		return clearIcon;
	}

	static public Image getSystem()
	{
		return getSystemIcon().getImage();
	}

	/**
	 * Loads computer.gif into systemIcon, while getComputerIcon loads the same file into
	 * computerIcon, so the two getters return distinct ImageIcon objects for one picture.
	 */
	static public ImageIcon getSystemIcon()
	{
	    if ( systemIcon == null )
			systemIcon = getImageIcon( "computer.gif" );

		return systemIcon;
	}

	static public Image getPublication()
	{
		return getPubIcon().getImage();
	}

	static public ImageIcon getPubIcon()
	{
	    if ( pubIcon == null )
			pubIcon = getImageIcon( "publication.gif" );

		return pubIcon;
	}

	static public Image getTable()
	{
		return getTableIcon().getImage();
	}

	static public ImageIcon getTableIcon()
	{
	    if ( tableIcon == null )
			tableIcon = getImageIcon( "table.gif" );

		return tableIcon;
	}

	static public Image getView()
	{
		return getViewIcon().getImage();
	}

	static public ImageIcon getViewIcon()
	{
	    if ( viewIcon == null )
			viewIcon = getImageIcon( "view.gif" );

		return viewIcon;
	}

	/**
	 * Backed by getStmtIcon and the storedStatementIcon field, which all refer to the same icon.
	 */
	static public Image getStoredStatement()
	{
		return getStmtIcon().getImage();
	}

	static public ImageIcon getStmtIcon()
	{
	    if ( storedStatementIcon == null )
			storedStatementIcon = getImageIcon( "storedStatement.gif" );

		return storedStatementIcon;
	}

	static public Image getSchema()
	{
		return getSchemaIcon().getImage();
	}

	static public ImageIcon getSchemaIcon()
	{
	    if ( schemaIcon == null )
			schemaIcon = getImageIcon( "schema.gif" );

		return schemaIcon;
	}

	static public Image getTrigger()
	{
		return getTriggerIcon().getImage();
	}

	static public ImageIcon getTriggerIcon()
	{
	    if ( triggerIcon == null )
			triggerIcon = getImageIcon( "trigger.gif" );

		return triggerIcon;
	}

	static public Image getSave()
	{
		return getSaveIcon().getImage();
	}

	static public ImageIcon getSaveIcon()
	{
	    if ( saveIcon == null )
			saveIcon = getImageIcon( "save.gif" );

		return saveIcon;
	}

	static public Image getMenuDatabase()
	{
		return getMenuDatabaseIcon().getImage();
	}

	static public ImageIcon getMenuDatabaseIcon()
	{
	    if ( menuDatabaseIcon == null )
			menuDatabaseIcon = getImageIcon( "menuDatabase.gif" );

		return menuDatabaseIcon;
	}

	static public Image getIndex()
	{
		return getIndexIcon().getImage();
	}

	static public ImageIcon getIndexIcon()
	{
	    if ( indexIcon == null )
			indexIcon = getImageIcon( "index.gif" );

		return indexIcon;
	}

	static public Image getKey()
	{
		return getKeyIcon().getImage();
	}

	static public ImageIcon getKeyIcon()
	{
	    if ( keyIcon == null )
			keyIcon = getImageIcon( "key.gif" );

		return keyIcon;
	}

	/**
	 * Returns the same index image as getIndex; there is no separate picture for a new index.
	 */
	static public Image getNewIndex()
	{
		return getIndexIcon().getImage();
	}

	static public Image getPrimaryKey()
	{
		return getPrimaryKeyIcon().getImage();
	}

	static public ImageIcon getPrimaryKeyIcon()
	{
	    if ( primaryKeyIcon == null )
			primaryKeyIcon = getImageIcon( "primaryKey.gif" );

		return primaryKeyIcon;
	}

	static public Image getUniqueKey()
	{
		return getUniqueKeyIcon().getImage();
	}

	static public ImageIcon getUniqueKeyIcon()
	{
	    if ( uniqueKeyIcon == null )
			uniqueKeyIcon = getImageIcon( "uniqueKey.gif" );

		return uniqueKeyIcon;
	}

	static public Image getForeignKey()
	{
		return getForeignKeyIcon().getImage();
	}

	static public ImageIcon getForeignKeyIcon()
	{
	    if ( foreignKeyIcon == null )
			foreignKeyIcon = getImageIcon( "foreignKey.gif" );

		return foreignKeyIcon;
	}

	/**
	 * Both user-defined index getters return the plain index image, so they differ from getIndex
	 * only in name.
	 */
	static public Image getUserDefinedIndex()
	{
		return getIndex();
	}

	static public Image getUserDefinedUniqueIndex()
	{
		return getIndex();
	}

	static public Image getBack()
	{
		return getBackIcon().getImage();
	}

	static public ImageIcon getBackIcon()
	{
	    if ( backIcon == null )
			backIcon = getImageIcon( "back.gif" );

		return backIcon;
	}

	static public ImageIcon getAutoText()
	{
	    if ( autoTextIcon == null )
			autoTextIcon = getImageIcon( "autoText.gif" );

		return autoTextIcon;
	}

	static public Image getForward()
	{
		return getForwardIcon().getImage();
	}

	static public ImageIcon getForwardIcon()
	{
	    if ( forwardIcon == null )
			forwardIcon = getImageIcon( "forward.gif" );

		return forwardIcon;
	}

	static public Image getFolder( )
	{
		return getFolderIcon().getImage();
	}

	static public Image getFolderOpen( )
	{
		return getFolderOpenIcon().getImage();
	}

	static public Image getComputer()
	{
		return getComputerIcon().getImage();
	}

	static public ImageIcon getComputerIcon()
	{
	    if ( computerIcon == null )
			computerIcon = getImageIcon( "computer.gif" );

		return computerIcon;
	}

	static public ImageIcon getExecute()
	{
	    if ( executeIcon == null )
			executeIcon = getImageIcon( "execute.gif" );

		return executeIcon;
	}

	static public Image getSplashScreen()
	{
		return getSplashIcon().getImage();
	}

	static public ImageIcon getSplashIcon()
	{
	    if ( splashIcon == null )
			splashIcon = getImageIcon( "splashScreen.gif" );

		return splashIcon;
	}

	static public Image getAlias()
	{
		return getAliasIcon().getImage();
	}

	static public ImageIcon getAliasIcon()
	{
	    if ( aliasIcon == null )
			aliasIcon = getImageIcon( "alias.gif" );

		return aliasIcon;
	}

	/**
	 * Returns an Image, not an ImageIcon: the picture of the database icon, the same one
	 * getDatabase gives.
	 */
	static public Image getSysVisualIcon()
	{
		return getDatabaseIcon().getImage();
	}

	/**
	 * idx must be non-null, and when isAdded is true its type must be non-null too, since
	 * type.equals is called on it.
	 */
	static public ImageIcon getSysVisualIndexIcon( KeyBase idx )
	{
		ImageIcon			icon = null;
		String				type = idx.getType();

		// Added entries are split coarsely: "Unique" or "Non-unique" give the index icon, any
		// other type the generic key icon.
		if ( idx.isAdded() )
		{
			if ( type.equals( "Unique" ) || type.equals( "Non-unique" ) )
				icon = getIndexIcon();
			else
				icon = getKeyIcon();
		}
		else
		{
			// Otherwise each key type gets its own icon and both index types share the index icon;
			// a type that matches no branch leaves icon null, and null is returned.
			if ( type == "Primary Key" )
				icon = getPrimaryKeyIcon();
			else if ( type == "Unique Key" )
				icon = getUniqueKeyIcon();
			else if ( type == "Foreign Key" )
				icon = getForeignKeyIcon();
			else if ( type == "Unique" )
				icon = getIndexIcon();
			else if ( type == "Non-unique" )
				icon = getIndexIcon();
		}

		return icon;
	}

	/**
	 * comp must already have its size, since the position is computed from it; a 0x0 component
	 * would put its corner at the screen centre. Example: a 1920x1080 screen and a 400x300
	 * component give location (760, 390). A component larger than the screen gets negative
	 * coordinates, and odd differences are truncated by integer division.
	 */
	public static void centerOnScreen( Component comp )
	{
		Dimension		screen =  Toolkit.getDefaultToolkit().getScreenSize();
		Dimension		panel = comp.getSize();

		comp.setLocation( ( screen.width - panel.width ) / 2, ( screen.height - panel.height ) / 2 );
	}

	/**
	 * Only stores the applet; no icon is loaded here.
	 */
	public b( Applet applet )
	{
		this.applet = applet;
	}

	/**
	 * Private, so outside code can create instances only through the applet constructor.
	 */
	private b()
	{
	}
}
