/*
 * Provides a button that normally has a flat empty border and shows a raised bevel while the mouse
 * is over it. The mouse listener added in jbInit switches the borders. A popup set through
 * setPopupMenu keeps the bevel until the popup hides, and mouseExited leaves the border alone
 * while popupMenu is set. When the top-level window is an EditMenuHost with its popup enabled,
 * hovering does not show the bevel.
 */
package app.bririrex;

import app.support.EditMenuHost;

import java.awt.Container;
import java.awt.SystemColor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JPopupMenu;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

public class HoverButton extends JButton
{
	Border exitBorder = new EmptyBorder(2, 2, 2, 2);
	Border enterBorder = new BevelBorder(BevelBorder.RAISED, 
		SystemColor.control, null, SystemColor.control, null);
	/**
	 * Non-null from setPopupMenu until the popup becomes invisible.
	 */
	JPopupMenu popupMenu;
	PopupMenuListener listener;

	public HoverButton()
	{
		try
		{
			jbInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void jbInit()
	{
		setBorder(exitBorder);
		setFocusPainted(false);
		addMouseListener(new MouseAdapter()
		{
			public void mouseEntered(MouseEvent event)
			{
				this_mouseEntered(event);
			}

			public void mouseExited(MouseEvent event)
			{
				this_mouseExited(event);
			}
		});
	}

	/**
	 * Drops the bevel before the enabled state changes, so a button that is disabled mid-hover
	 * doesn't stay raised.
	 */
	public void setEnabled(boolean enable)
	{
		setBorder(exitBorder);
		this.repaint();
		super.setEnabled(enable);
	}

	public void setExitBorder()
	{
		setBorder(exitBorder);
		this.repaint();
	}

	/**
	 * Adds a new listener on each call and raises the bevel at once while the popup is attached.
	 */
	public void setPopupMenu(JPopupMenu p)
	{
		popupMenu = p;

		listener = new PopupMenuListener()
		{
			public void popupMenuWillBecomeVisible(PopupMenuEvent event)
			{
			}

			public void popupMenuWillBecomeInvisible(PopupMenuEvent event)
			{
				button_popupMenuWillBecomeInvisible(event);
			}

			public void popupMenuCanceled(PopupMenuEvent event)
			{
			}
		};
		popupMenu.addPopupMenuListener(listener);

		setBorder(enterBorder);
	}

	void this_mouseEntered(MouseEvent event)
	{
		if (!this.isEnabled()) return;

		Container c = getTopLevelAncestor();
		EditMenuHost host = null;
		if (c instanceof EditMenuHost)
		{
			host = (EditMenuHost)c;
		}

		if (this.isEnabled() && 
			(host == null || !host.isPopupEnabled()))
		{
			setBorder(enterBorder);
		}
	}

	void this_mouseExited(MouseEvent event)
	{
		if (popupMenu == null)
		{
			setBorder(exitBorder);
		}
	}

	void button_popupMenuWillBecomeInvisible(PopupMenuEvent event)
	{
		// Clearing the popup lets later mouse exits reset the border again.
		popupMenu = null;
		setBorder(exitBorder);
	}
}
