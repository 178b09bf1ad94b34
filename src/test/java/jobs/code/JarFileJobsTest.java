/*
 * Runs the jar-file jobs through the program's panels on a database with no tables and two jars
 * installed with plain JDBC. OLDJAR holds one dummy entry, and HELLOJAR holds a compiled class and
 * is also set as the database class path. Each test sets panel fields reached by reflection. It
 * then checks the system file table and the class-path property with plain JDBC. The recorded
 * dialogs are both the failure message and, when running classes, the results checked. helloJar is
 * compiled once per JVM and shared by every test.
 */
package jobs.code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import COM.telvarel.ui.panel.JarFileEditPanel;
import COM.telvarel.ui.panel.JarFileExecutePanel;
import COM.telvarel.ui.panel.ZipTreeViewPanel;
import COM.telvarel.ui.tabbed.TabbedJarFilePanel;
import COM.telvarel.ui.tabbed.TabbedJarFilesPanel;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;
import javax.swing.tree.TreeModel;

import org.junit.Test;

/** Jar files: install, browse the contents tree, run a class of a stored jar, replace, delete. */
public class JarFileJobsTest extends CodeTestBase {

	/**
	 * No tables are needed; the jars are installed in setup because INSTALL_JAR takes parameters.
	 */
	String[] setupSql() {
		return new String[0];
	}

	void setup() throws Exception {
		// The entry p/Old.class is a single byte, not a real class, so it only names what the
		// contents tree shows.
		exec("CALL SQLJ.INSTALL_JAR(?, ?, 0)", jar("old.jar", "p/Old.class"), "APP.OLDJAR");
		exec("CALL SQLJ.INSTALL_JAR(?, ?, 0)", helloJar(), "APP.HELLOJAR");
		// Puts HELLOJAR on the database class path so jobsjar.Hello can be loaded from it when
		// executed.
		exec("CALL SYSCS_UTIL.SYSCS_SET_DATABASE_PROPERTY(?, ?)", "derby.database.classpath", "APP.HELLOJAR");
	}

	static String helloJar;

	/** A jar with a class that is on no class path but the database's. */
	static synchronized String helloJar() throws Exception {
		// Compiled at run time with the system compiler, so the class is on no class path but the
		// database's. This needs a JDK, because getSystemJavaCompiler returns null on a runtime
		// without a compiler.
		if (helloJar == null) {
			File dir = new File(home(), "hello" + System.nanoTime());
			File src = new File(dir, "jobsjar/Hello.java");
			src.getParentFile().mkdirs();
			// toString gives "hello instance" and greet("you", 2) gives "hi you2";
			// executeClassesOfAJar looks for both texts in the dialogs.
			java.nio.file.Files.write(src.toPath(), ("package jobsjar; public class Hello {"
					+ " public String toString() { return \"hello instance\"; }"
					+ " public static String greet(String who, int n) { return \"hi \" + who + n; } }").getBytes());
			// A return of 0 is the compiler's success status.
			assertEquals(0, javax.tools.ToolProvider.getSystemJavaCompiler().run(null, null, null, src.getPath()));
			byte[] cls = java.nio.file.Files.readAllBytes(new File(dir, "jobsjar/Hello.class").toPath());
			File f = new File(dir, "hello.jar");
			JarOutputStream out = new JarOutputStream(new FileOutputStream(f));
			// The entry path follows the package, so the class loads as jobsjar.Hello.
			out.putNextEntry(new ZipEntry("jobsjar/Hello.class"));
			out.write(cls);
			out.close();
			helloJar = f.getAbsolutePath();
		}
		return helloJar;
	}

	/** A jar holding empty entries of the given names. */
	static String jar(String name, String... entries) throws Exception {
		// The nanoTime prefix keeps the files of repeated calls with the same name apart.
		File f = new File(home(), System.nanoTime() + name);
		JarOutputStream out = new JarOutputStream(new FileOutputStream(f));
		for (String e : entries) {
			out.putNextEntry(new ZipEntry(e));
			out.write(new byte[] { 1 });
		}
		out.close();
		return f.getAbsolutePath();
	}

	/** The contents tree of the edit panel, as nested nodes. */
	static String contents(JarFileEditPanel ep) {
		// Reads the tree model behind the edit panel's contents view.
		ZipTreeViewPanel z = (ZipTreeViewPanel) field(ep, "zipTreeViewPanel");
		TreeModel m = ((app.bririrex.TreeTable) field(z, "treeTable")).getTree().getModel();
		// The regex drops whatever the root prints before its first '[', so only the nested
		// children remain.
		return tree(m, m.getRoot()).replaceFirst("^[^\\[]*", "");
	}

	/**
	 * Prints a node, then its children in brackets separated by commas; leaves get no brackets.
	 * For example, folder q/ with A.class and folder r/ gives "q/[q/A.class,r/[q/r/B.class]]".
	 */
	static String tree(TreeModel m, Object node) {
		String s = node.toString();
		for (int i = 0; i < m.getChildCount(node); i++)
			s += (i == 0 ? "[" : ",") + tree(m, m.getChild(node, i)) + (i == m.getChildCount(node) - 1 ? "]" : "");
		return s;
	}

	@Test
	public void installJarFileAndBrowseIt() throws Exception {
		((TabbedJarFilesPanel) select(db.getJarFilesGroup())).newJarFile();
		TabbedJarFilePanel tp = (TabbedJarFilePanel) field(panel, "currentPanel");
		JarFileEditPanel ep = (JarFileEditPanel) field(tp, "jarFileEditPanel");
		name(ep, "HELLO"); // the start of HELLOJAR's name, which is on the class path already
		JTextField file = (JTextField) field(ep, "filePathField");
		file.setText(jar("new.jar", "q/", "q/A.class", "q/r/B.class", "q/readme.txt"));
		// Fires the field's action as Enter would; the tree checked next is filled from the chosen
		// file before OK.
		file.postActionEvent();
		// q/readme.txt is not in the expected tree, so the tree shows the folders and class
		// entries only.
		assertEquals("[q/[q/A.class,r/[q/r/B.class]]]", contents(ep));
		assertTrue(dialogs.toString(), ok(tp));
		// Sorted names: the new jar is stored as HELLO beside the two from setup.
		assertEquals(Arrays.asList("HELLO", "HELLOJAR", "OLDJAR"), query("select FILENAME from SYS.SYSFILES order by 1"));
		assertEquals("[q/[q/A.class,r/[q/r/B.class]]]", contents(ep));
		// The new jar is appended to the class path after HELLOJAR, schema-qualified and joined by
		// a colon.
		assertEquals(Arrays.asList("APP.HELLOJAR:APP.HELLO"), classpath());
		TabbedJarFilesPanel list = (TabbedJarFilesPanel) select(db.getJarFilesGroup());
		find(list, JTable.class).setRowSelectionInterval(0, 2); // all three, two of them on the class path
		list.deleteJarFiles();
		// After the delete no jar is stored, and the class path becomes empty, not null.
		assertEquals(dialogs.toString(), Arrays.asList(), query("select FILENAME from SYS.SYSFILES"));
		assertEquals(Arrays.asList(""), classpath());
	}

	List<String> classpath() throws Exception {
		return query("values SYSCS_UTIL.SYSCS_GET_DATABASE_PROPERTY('derby.database.classpath')");
	}

	@Test
	public void executeClassesOfAJar() throws Exception {
		TabbedJarFilePanel tp = (TabbedJarFilePanel) select(db.getJarFile("HELLOJAR"));
		JarFileEditPanel ep = (JarFileEditPanel) field(tp, "jarFileEditPanel");
		app.bririrex.TreeTable table = (app.bririrex.TreeTable) field(field(ep, "zipTreeViewPanel"), "treeTable");
		// the class is clicked in the opened folder of the contents tree, then run from the popup menu
		table.getTree().expandRow(0);
		// Lets the expansion be handled first, so row 1 is the class inside the opened folder.
		sync();
		table.setRowSelectionInterval(1, 1);
		assertEquals("jobsjar.Hello", ep.getSelectedClassName());
		Object menu = field(ep, "classTestMenu");
		JarFileExecutePanel xp = (JarFileExecutePanel) field(tp, "jarFileExecutePanel");
		JTextComponent statement = (JTextComponent) field(xp, "statementTextArea");
		AbstractButton execute = (AbstractButton) field(xp, "executeButton");
		((AbstractButton) field(menu, "menuStartApp")).doClick();
		assertTrue(statement.getText().contains("jobsjar.Hello"));
		// After Start App fills in the statement, the execute button stays off.
		assertFalse(execute.isEnabled());
		((AbstractButton) field(menu, "menuCreateNewInst")).doClick();
		// Runs the new-instance statement; the instance's toString comes back in the first dialog.
		execute.doClick();
		((AbstractButton) field(menu, "menuCallStaticMethod")).doClick();
		assertTrue(statement.getText().contains("(CLASS jobsjar.Hello)"));
		// Replaces the generated call with one that passes arguments; greet('you', 2) gives "hi
		// you2".
		statement.setText("VALUES (CLASS jobsjar.Hello).greet('you', 2)");
		execute.doClick();
		// Exactly two dialogs, one for each execute.
		assertEquals(2, dialogs.size());
		assertTrue(dialogs.toString(), dialogs.get(0).contains("hello instance") && dialogs.get(1).contains("hi you2"));
	}

	@Test
	public void replaceJarFile() throws Exception {
		TabbedJarFilePanel tp = (TabbedJarFilePanel) select(db.getJarFile("OLDJAR"));
		JarFileEditPanel ep = (JarFileEditPanel) field(tp, "jarFileEditPanel");
		assertEquals("[p/[p/Old.class]]", contents(ep));
		// The generation id is read before the replacement; a different value after OK shows the
		// stored jar was replaced.
		String gen = query("select GENERATIONID from SYS.SYSFILES where FILENAME = ?", "OLDJAR").get(0);
		JTextField file = (JTextField) field(ep, "filePathField");
		file.setText(jar("v2.jar", "p/New.class"));
		file.postActionEvent();
		assertTrue(dialogs.toString(), ok(tp));
		assertTrue(!gen.equals(query("select GENERATIONID from SYS.SYSFILES where FILENAME = ?", "OLDJAR").get(0)));
	}

	@Test
	public void deleteJarFile() throws Exception {
		((TabbedJarFilePanel) select(db.getJarFile("OLDJAR"))).deleteJarFile();
		// Only HELLOJAR remains.
		assertEquals(dialogs.toString(), Arrays.asList("HELLOJAR"), query("select FILENAME from SYS.SYSFILES"));
	}
}
