package c8e.gr;

/** Another name of app.common.ZipEntryWrapper. */
public class f extends app.common.ZipEntryWrapper {
	public f(java.util.zip.ZipEntry entry) {
		super(entry);
	}
}
