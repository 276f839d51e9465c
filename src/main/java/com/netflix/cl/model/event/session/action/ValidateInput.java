/*
 * Records an input-validation action with a view, its parent view, the input kind and the command,
 * layered on tracked-action serialization. The class also holds decodeString, which Action,
 * ActionFailed, ActionTracked and this class call from their static blocks to fill their keys and
 * context types, so its lazily built table is state shared across those classes.
 */
package com.netflix.cl.model.event.session.action;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.CommandValue;
import com.netflix.cl.model.InputKind;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class ValidateInput extends ActionTracked {

    // Strings used in Serialization

    static String viewJsonKey = null;

    static String inputKindJsonKey = null;

    static String commandJsonKey = null;

    static String parentViewJsonKey = null;

    // Strings used in serialization
    static String validateInputContextType = null;

    public static char [] decodeTable = null;

    private AppView view;

    private InputKind inputKind;

    private AppView parentView;

    private CommandValue command;

    // Ctors
    public ValidateInput( final AppView view, InputKind inputKind, 
        final AppView parentView, CommandValue command, final TrackingInfo trackingInfo ) 
    {
        super( trackingInfo );
        addContextType( validateInputContextType );
        
        this.view = view;
        this.inputKind = inputKind;
        this.parentView = parentView;
        this.command = command;
    }
    // Implement SessionEvent
    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonValidateInput = super.toJSONObject();
        
        ExtCLUtils.addObjectToJson( jsonValidateInput, viewJsonKey, view );
        ExtCLUtils.addObjectToJson( jsonValidateInput, inputKindJsonKey, inputKind );
        ExtCLUtils.addObjectToJson( jsonValidateInput, parentViewJsonKey, parentView );
        ExtCLUtils.addObjectToJson( jsonValidateInput, commandJsonKey, command );

        return jsonValidateInput;
    }
    static {
        initValidateInputStrings(false);
    }

    /**
     * Sets all five static strings; a true flag only repeats the work after a false pass, so the
     * result is the same.
     */
    public static void initValidateInputStrings(final boolean recursive) {
        if (recursive) {
            initValidateInputStrings(false);
        }
        inputKindJsonKey =
            ValidateInput.decodeString(
                ""
            );
        viewJsonKey =
            ValidateInput.decodeString(
                ""
            );
        commandJsonKey =
            ValidateInput.decodeString(
                ""
            );
        parentViewJsonKey =
            ValidateInput.decodeString(
                ""
            );
        validateInputContextType =
            ValidateInput.decodeString(
                ""
            );
    }

    // Decodes an obfuscated string by XOR with a lazily generated table
    public static String decodeString(String input) {
        int previous = 3;
        // The table is built on the first call and reused after that; previous matters only during
        // that build.
        if (decodeTable == null) {
            decodeTable = new char[32767];
            for (int i = 0; i < 32767; i++) {
                // Each entry depends on the one before and on its index; previous and previous ^ i
                // stay non-negative, so % 63 keeps every entry in 0 to 62.
                previous = (previous + (previous ^ i) + 101) % 63;
                decodeTable[i] = (char)previous;
            }
        }

        // Input longer than the 32767-entry table would index past it and throw
        // ArrayIndexOutOfBoundsException.
        char [] output = new char [ input.length() ];
        char [] inputChars = input.toCharArray();

        for (int i = 0; i < input.length(); i++) {
            // Character i is XORed with entry i; output starts zeroed, so += stores the XOR
            // directly.
            output[i] += (char)(inputChars[i] ^ decodeTable[i]); 
        }
        return new String(output); 
    }
}
