package app.bririrex;

import java.awt.Toolkit;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
* JTextField that only allows integer digits and formats the numeric value
* using a US NumberFormat.
*/
public class NumericTextField extends JTextField {

	private NumberFormat numberFormat = null;


	/**
	* Returns Integer value of text field
	* @return text field integer value, 0 if the text can't be parsed
	*/
	public int getValue() {
		int retVal = 0;
		try {
			// Empty or non-numeric text makes parse throw, and the value is then 0.
			retVal = numberFormat.parse(getText()).intValue();
		} catch (ParseException e) {
		}
		return retVal;
	}

	/**
	* Sets text field value
	* @param value the value to format and store
	*/
	public void setValue(int value) {
		setText(numberFormat.format(value));
	}


	protected Document createDefaultModel() {
		return new PlainDocument() {
			public void insertString( int offset, 
					String str, 
					AttributeSet attr) 
			throws BadLocationException {
				// Every non-digit is dropped with a beep, including signs and grouping separators,
				// so only non-negative digit strings reach the document.
				char[]	source	= str.toCharArray();
				char[]	result	= new char[source.length];
				int		j		= 0;

				for ( int i = 0; i < result.length; i++ ) {
					if ( Character.isDigit( source[i])) {
						result[j++] = source[i];
					} else {
						Toolkit.getDefaultToolkit().beep();
					}
				}
				super.insertString( offset, new String( result, 0, j ), attr);
			}
		};
	} //createDefaultModel




	public NumericTextField( int value, int columns) {
		super( columns);
		// US format with integer-only parsing: any fractional part is ignored when the value is
		// read.
		this.numberFormat = NumberFormat.getNumberInstance( Locale.US );
		this.numberFormat.setParseIntegerOnly( true );
		setValue( value);
		setHorizontalAlignment( JTextField.RIGHT );
	}

}
