/*
 * Binds a route path segment to a MongoDB ObjectId and writes it back as hex.
 */
package models.request;

import org.bson.types.ObjectId;

import play.mvc.PathBindable;

public class OBObjectID implements PathBindable<OBObjectID> {

    private ObjectId id;

    /**
     * Play creates PathBindable types through a no-argument constructor and then calls bind.
     */
    public OBObjectID() {
    }

    public OBObjectID(ObjectId pId) {
        this.id = pId;
    }

    public ObjectId getId() {
        return id;
    }

    @Override
    public OBObjectID bind(String pKey, String pTxt) {
        // Text that is not a valid ObjectId fails with an IllegalArgumentException naming the
        // parameter. bind returns a new instance and leaves this one unchanged.
        if (!ObjectId.isValid(pTxt)) {
            throw new IllegalArgumentException(pKey + " is no ObjectId: " + pTxt);
        }
        return new OBObjectID(new ObjectId(pTxt));
    }

    @Override
    public String unbind(String pKey) {
        return id.toHexString();
    }

    @Override
    public String javascriptUnbind() {
        // On the client side the value is used as given.
        return "function(k,v) {return v}";
    }
}
