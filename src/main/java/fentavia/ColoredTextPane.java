/*
 * Text pane that adds text at the end of its styled document in one of three foreground colors and
 * leaves the caret where each new piece starts, so an enclosing scroll pane follows the output.
 * The public append methods differ only in the style they hand to appendStyledText.
 */
package fentavia;

import java.awt.Color;

import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

final class ColoredTextPane extends JTextPane

{



	StyledDocument document;

	Style redStyle;

	Style yellowStyle;

	Style cyanStyle;



	public ColoredTextPane()

	{



		document = getStyledDocument();

		// Styles are registered by name so getStyle can find them below; the one named Red uses
		// pink as its foreground.
		redStyle = addStyle("Red", null);

		StyleConstants.setForeground(redStyle, Color.pink);

		yellowStyle = addStyle("Yellow", null);

		StyleConstants.setForeground(yellowStyle, Color.yellow);

		cyanStyle = addStyle("Cyan", null);

		StyleConstants.setForeground(cyanStyle, Color.cyan);

		// These attribute calls run on the still-empty document, before any text has been added.
		document.setCharacterAttributes(5, 2, getStyle("Red"), false);

		document.setParagraphAttributes(0, 11, getStyle("Yellow"), false);

		document.setParagraphAttributes(0, 11, getStyle("Cyan"), false);



	}



	public final void appendCyanText(String s)

	{



		appendStyledText(s, cyanStyle);



	}



	public final void appendRedText(String s)

	{



		appendStyledText(s, redStyle);



	}



	public final void appendYellowText(String s)

	{



		appendStyledText(s, yellowStyle);



	}



	/**
	 * Appends at the document end. Position errors are ignored.
	 */
	private void appendStyledText(String s, Style style)

	{



		try

		{

			// insertion offset is the document's length, whatever line separator getText uses
			int offset = document.getLength();



			document.insertString(offset, s, style);

			// The caret goes to the old end, which is where the new text begins.
			setCaretPosition(offset);

		}

		catch(BadLocationException e)

		{

		}



	}



	public final void clearText()

	{



		setText("");



	}



}
