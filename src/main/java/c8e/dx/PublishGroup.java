package c8e.dx;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This does not belong in the published object heirachy,
 * it groups published items for the GUI only.
 */

public class PublishGroup extends db {

    //Publish
    public void setPublishState(boolean state, au pub, cq pubItem){
        super.setPublishState(state, pub, pubItem);
        boolean childPublishState; //used by children

        //if fully published, kids unpub, else pub them
        if(isFullyPublished(pub))
            childPublishState = false;
        else
            childPublishState = true;

        Enumeration enumeration = getDomains().elements();
        db kid;

        // Loop through domains and set pub state for each one.
        while (enumeration.hasMoreElements()) {
            kid = (db) enumeration.nextElement();
            // Nested groups recurse with the same target state rather than being checked
            // themselves.
            if ( kid instanceof PublishGroup ){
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
                                pubItem.setStatus(5);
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

    public boolean isFullyPublished(au pub) {
        Vector kids = getDomains();
        db kid = null;

        // An empty group never counts as fully published.
        if(kids.size() <= 0)
            return false;

        for (int i = 0; i < kids.size(); i++) {
            kid = (db) kids.elementAt(i);
            if(kid instanceof db) {
                if(!kid.isPublished(pub))
                    return false;
            }
            // Every kid is a db, so the check above always runs; groups must also be fully
            // published.
            if (kid instanceof PublishGroup){
                if(!kid.isFullyPublished(pub))
                    return false;
            }
        }
        return true;
    }


    public boolean isPartiallyPublished(au pub) {
        Vector kids = getDomains();
        db kid = null;

        for (int i = 0; i < kids.size(); i++) {
            kid = (db) kids.elementAt(i);
            if(kid instanceof db) {
                if(kid.isPublished(pub))
                    return true;
            }
            if (kid instanceof PublishGroup){
                // A group counts if any descendant item is published.
                if(kid.isPartiallyPublished(pub) ||
                   kid.isFullyPublished(pub))
                    return true;
            }
        }
        return false;
    }


    public PublishGroup(db parent, String name)
    {
        super();
        setParent(parent);
        // Groups exist only for display and are never added or deleted themselves.
        setStatusSaved(); // groups are always saved
        c = name;
        return;
    }

}
