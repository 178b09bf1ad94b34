/*
 * Draws a domain tree node as an icon, a check box and a label, with the check box showing how far
 * the node is published in the current publication. With no publication set, or a domain that
 * cannot be published, the box and label are greyed out. Selection colours are applied last, and
 * the label text is set after any suffix has been added.
 */
package app.bririrex;

import app.domain.Domain;
import app.domain.DomainGui;
import app.domain.Publication;
import app.domain.Table;

import c8e.common.ApplicationUI;

import java.awt.Component;

import javax.swing.JTree;

public class PublicationTreeRenderer extends TreeNodeRenderer {
    Publication publication;

    public void setPublication( Publication value ) {
        publication = value;
    }

    public Component getTreeCellRendererComponent( JTree tree, Object value, boolean isSelected, boolean expanded, boolean leaf, int row, boolean hasFocus ) {

        Domain domain = (Domain) value;

        // Set the icon from the domain's GUI adapter.
        setIcon( ( (DomainGui) ( domain.getGUIAdapter() ) ).getImageIcon() );

        StringBuffer domainName = new StringBuffer( domain.getName() );

        if ( publication == null || !( domain.isPublishable() ) ) {

            checkBox.setEnabled( false );
            checkBox.setSelected( false );

            // Only in this greyed-out case does a Table without a primary key get a note appended
            // to its name.
            if ( ( domain instanceof Table )
                    && !( ( (Table) domain ).hasPrimaryKey() ) )
                domainName.append( new StringBuffer(" ").append(ApplicationUI.getTextMessage( "CV_NoPrimKey" )).toString());
                   
            label.setEnabled( false );
        } else {
            // The checks run in order, so fully published wins over partially published, which
            // wins over not published. A node that is published but neither fully nor partially
            // ends in the last branch.
            label.setEnabled( true );
            // See if the table has been fully published as is.
            if ( domain.isFullyPublished( publication ) ) {
                checkBox.setEnabled( true );
                checkBox.setSelected( true );
            }
            // otherwise, see if it has been partially published
            else if ( domain.isPartiallyPublished( publication ) ) {
                // A partly published node shows a checked box that cannot be toggled.
                checkBox.setEnabled( false );
                checkBox.setSelected( true );
            }
            // otherwise, see if it could be (and has not already).
            else if ( !( domain.isPublished( publication ) ) ) {
                checkBox.setEnabled( true );
                checkBox.setSelected( false );
            }
            // otherwise, it can't be published.
            else {
                checkBox.setEnabled( false );
                checkBox.setSelected( false );
            }

        }
        checkBox.setOpaque(false);
        if ( isSelected ) {
     
            label.setForeground( getTextSelectionColor() );
            label.setBackground( getBackgroundSelectionColor() );        
            label.setOpaque(true);

            // A selected row always shows an enabled label, even for a node that was greyed out
            // above.
            if ( !label.isEnabled() )
                label.setEnabled( true );
        } else {
            label.setForeground( getTextNonSelectionColor() );
            label.setBackground( tree.getBackground() );
            label.setOpaque(true);
        }
        // Set the static label text.
        label.setText(domainName.toString());

        return this;
    }
}
