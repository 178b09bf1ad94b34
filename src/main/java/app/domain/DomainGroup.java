package app.domain;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This does not belong in the published object heirachy,
 * it groups published items for the GUI only.
 */

public class DomainGroup extends Domain {

    //Publish
    public void setPublishState(boolean state, Publication pub, PublishableDomain pubItem){
        // A group holds no published item of its own; its state is read from its kids.
        super.setPublishState(false, pub, pubItem);
        boolean childPublishState; //used by children

        //if fully published, kids unpub, else pub them; a nested group is told to publish
        if(!state && isFullyPublished(pub))
            childPublishState = false;
        else
            childPublishState = true;

        Enumeration enumeration = getDomains().elements();
        Domain kid;

        // Loop through domains and set pub state for each one.
        while (enumeration.hasMoreElements()) {
            kid = (Domain) enumeration.nextElement();
            // Nested groups recurse with the same target state.
            if ( kid instanceof DomainGroup ){
                kid.setPublishState(childPublishState, pub, pubItem);
            } else if(kid.isPublishable()) {
                if(kid.isPublished(pub)){ //its published, unpub it
                    if(!childPublishState){
                        //grab published item
                        pubItem = pub.getPublishedItemFor(kid);
                        if(pubItem != null){
                            // An item added but never saved is dropped outright; a saved one is
                            // only marked deleted so a drop can still be emitted.
                            if(pubItem.isAdded()){
                                pubItem.setStatus(Domain.UNADDED);
                                pubItem.removeFromParent();
                            } else
                                if (pubItem.isSaved()){
                                    pubItem.setStatusDeleted();
                                }
                            pubItem.setIncluded(false);
                        }
                    }
                } else {  //its not published, publish it
                    if(childPublishState) { //Publish it
                        //grab published item
                        pubItem = pub.getPublishedItemFor(kid);
                        // No existing item: create one. An item pending add-removal or deletion is
                        // revived instead of duplicated.
                        if(pubItem == null){
                            pubItem = pub.publishDomain(kid);
                            pubItem.setIncluded(true);
                        } else if (pubItem.isUnadded()){
                            pubItem.setStatusAdded();
                        } else if (pubItem.isDeleted()){
                            pubItem.setStatusSaved();
                        }
                    }
                }

                // Fired for every publishable kid, even when its state did not change.
                kid.fireDomainChanged(kid);
            }
        }
    }

    public boolean isFullyPublished(Publication pub) {
        Vector kids = getDomains();
        Domain kid = null;

        // An empty group never counts as fully published.
        if(kids.size() <= 0)
            return false;

        for (int i = 0; i < kids.size(); i++) {
            kid = (Domain) kids.elementAt(i);
            if(!(kid instanceof DomainGroup)) {
                if(!kid.isPublished(pub))
                    return false;
            }
            // Groups count by their own kids.
            if (kid instanceof DomainGroup){
                if(!kid.isFullyPublished(pub))
                    return false;
            }
        }
        return true;
    }


    public boolean isPartiallyPublished(Publication pub) {
        Vector kids = getDomains();
        Domain kid = null;

        for (int i = 0; i < kids.size(); i++) {
            kid = (Domain) kids.elementAt(i);
            if(kid instanceof Domain) {
                if(kid.isPublished(pub))
                    return true;
            }
            if (kid instanceof DomainGroup){
                // A group counts if any descendant item is published.
                if(kid.isPartiallyPublished(pub) ||
                   kid.isFullyPublished(pub))
                    return true;
            }
        }
        return false;
    }


    public DomainGroup(Domain parent, String name)
    {
        super();
        setParent(parent);
        // Groups exist only for display and are never added or deleted themselves.
        setStatusSaved(); // groups are always saved
        this.name = name;
        return;
    }

}
