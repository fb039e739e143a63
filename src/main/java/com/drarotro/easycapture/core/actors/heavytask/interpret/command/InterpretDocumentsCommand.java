package com.drarotro.easycapture.core.actors.heavytask.interpret.command;

import com.drarotro.easycapture.context.HostContext;
import com.drarotro.easycapture.core.actors.commands.OBCommand;

/**
 * Reinterprets the unlocked documents of a buyer and third party, of a parent template and type when given.
 */
public class InterpretDocumentsCommand implements OBCommand {

    private final HostContext hostContext;
    private final String buyerID;
    private final String thirdPartID;
    private final String parentTemplateID;
    private final boolean reinterpretEmptyThirdPart;
    private final String typeID;

    public InterpretDocumentsCommand(HostContext pHostContext, String pBuyerID, String pThirdPartID, String pParentTemplateID, boolean pReinterpretEmptyThirdPart, String pTypeID) {
        this.hostContext = pHostContext;
        this.buyerID = pBuyerID;
        this.thirdPartID = pThirdPartID;
        this.parentTemplateID = pParentTemplateID;
        this.reinterpretEmptyThirdPart = pReinterpretEmptyThirdPart;
        this.typeID = pTypeID;
    }

    public HostContext getHostContext() {
        return hostContext;
    }

    public String getBuyerID() {
        return buyerID;
    }

    public String getThirdPartID() {
        return thirdPartID;
    }

    public String getParentTemplateID() {
        return parentTemplateID;
    }

    public boolean isReinterpretEmptyThirdPart() {
        return reinterpretEmptyThirdPart;
    }

    public String getTypeID() {
        return typeID;
    }
}
