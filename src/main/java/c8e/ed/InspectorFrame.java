/*
 * Window of fixed 400 by 400 size that shows a given panel under a localized title.
 */
package c8e.ed;

import COM.telvarel.ui.panel.CloudscapePanel;

import c8e.e.aq;

import java.awt.Dimension;

import javax.swing.JFrame;

/**
 * Frame that hosts an inspection panel
 */

public class InspectorFrame
	extends JFrame
{
	CloudscapePanel panel1;

	public void jbInit() throws Exception {
		this.setSize(new Dimension(400, 400));
		this.setTitle(aq.getTextMessage("CV_ObjeInsp"));
		this.add(panel1, null);
	}
	/**
	 * Errors from jbInit are printed, not thrown, so the frame can still be returned without its
	 * panel.
	 */
	public InspectorFrame(CloudscapePanel panel)
	{
		super();
		panel1 = panel;
		try
		{
			jbInit();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

}
