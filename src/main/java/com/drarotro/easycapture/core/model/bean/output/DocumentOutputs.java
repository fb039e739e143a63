/*
 * Keeps a document's per-output records, at most one per output when they are added through mark,
 * which looks the record up and creates it if it is missing.
 */
package com.drarotro.easycapture.core.model.bean.output;

import com.drarotro.easycapture.context.configuration.ApplicationOutput;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.bson.codecs.pojo.annotations.BsonIgnore;

public class DocumentOutputs {

    private List<DocumentOutput> outputs = new ArrayList<>();

    public DocumentOutput getOutput(ApplicationOutput pApplicationOutput) {
        // Compares outputs by reference and returns the first match, or null when none matches.
        return outputs.stream().filter(o -> o.getApplicationOutput() == pApplicationOutput).findFirst().orElse(null);
    }

    /**
     * Kept out of BSON mapping, so this derived view is not stored as a field of its own.
     */
    @BsonIgnore
    public DocumentOutput getDMSOutput() {
        return getOutput(ApplicationOutput.DMS);
    }

    public List<DocumentOutput> getOutputs() {
        return outputs;
    }

    public void setOutputs(List<DocumentOutput> pOutputs) {
        this.outputs = pOutputs;
    }

    public void mark(ApplicationOutput pOutput, DocumentOutput.STATE pState, String pUser) {
        DocumentOutput output = getOutput(pOutput);
        if (output == null) {
            outputs.add(output = new DocumentOutput());
            output.setApplicationOutput(pOutput);
        }
        output.setState(pState);
        output.setDate(new Date());
        output.setUser(pUser);
    }
}
