/*
 * Records a test-run action: the constructor stores two views, run type, source code reference,
 * command, run id and scenario name, and toJSONObject appends them after the tracked-action
 * fields. Its static block fills eight key and context-type strings through its own decodeString,
 * which matches ValidateInput's routine except for the constant 8 in the table recurrence, so the
 * two tables differ and each class decodes with its own.
 */
package com.netflix.cl.model.event.session.action.pft;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.CommandValue;
import com.netflix.cl.model.Exclusive;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.session.action.ActionTracked;
import com.netflix.cl.model.pft.RunType;
import com.netflix.cl.model.pft.SourceCodeReference;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class RunTest extends ActionTracked implements Exclusive {

    // Strings used in serialization
    static String parentViewJsonKey = null;
    static String runTypeJsonKey = null;
    static String sourceCodeReferenceJsonKey = null;
    static String commandJsonKey = null;
    static String viewJsonKey = null;
    static String runIdJsonKey = null;
    static String scenarioNameJsonKey = null;
    static String runTestContextType = null;

    /**
     * Built on the first decodeString call and kept afterwards; separate from
     * ValidateInput.decodeTable.
     */
    public static char[] decodeTable = null;

    private AppView parentView;

    private RunType runType;

    private SourceCodeReference sourceCodeReference;

    private CommandValue command;

    private AppView view;

    private String runId;

    private String scenarioName;

    // Constructors
    public RunTest( final AppView parentView, RunType runType, 
        final SourceCodeReference sourceCodeReference, CommandValue command, final AppView view, 
        final String runId, final String scenarioName, final TrackingInfo trackingInfo ) 
    {
        super( trackingInfo );
        // The static block has already set runTestContextType by the time any constructor runs,
        // since class initialization precedes instance creation.
        addContextType( runTestContextType );

        this.parentView = parentView;
        this.runType = runType;
        this.sourceCodeReference = sourceCodeReference;
        this.command = command;
        this.view = view;
        this.runId = runId;
        this.scenarioName = scenarioName;
    }
    // Implement SessionEvent
    @Override
    public JSONObject toJSONObject() {
        // Object-typed fields go through addObjectToJson and the two Strings through
        // addStringToJson, all after the parent's fields and tracking info.
        JSONObject jsonRunTest = super.toJSONObject();

        ExtCLUtils.addObjectToJson( jsonRunTest, parentViewJsonKey, parentView );
        ExtCLUtils.addObjectToJson( jsonRunTest, runTypeJsonKey, runType );
        ExtCLUtils.addObjectToJson( jsonRunTest, sourceCodeReferenceJsonKey, sourceCodeReference );
        ExtCLUtils.addObjectToJson( jsonRunTest, commandJsonKey, command );
        ExtCLUtils.addObjectToJson( jsonRunTest, viewJsonKey, view );
        ExtCLUtils.addStringToJson( jsonRunTest, runIdJsonKey, runId );
        ExtCLUtils.addStringToJson( jsonRunTest, scenarioNameJsonKey, scenarioName );

        return jsonRunTest;
    }
    static {
        initRunTestStrings( false );
    }

    /**
     * A true flag repeats the work after a false pass, leaving the same eight values.
     */
    public static void initRunTestStrings(final boolean recursive) {
        if (recursive) {
            initRunTestStrings(false);
        }
        parentViewJsonKey =
            RunTest.decodeString(
                ""
            );
        runTypeJsonKey =
            RunTest.decodeString(
                ""
            );
        sourceCodeReferenceJsonKey =
            RunTest.decodeString(
                ""
            );
        commandJsonKey =
            RunTest.decodeString(
                ""
            );
        viewJsonKey =
            RunTest.decodeString(
                ""
            );
        runIdJsonKey =
            RunTest.decodeString(
                ""
            );
        scenarioNameJsonKey =
            RunTest.decodeString(
                ""
            );
        runTestContextType =
            RunTest.decodeString(
                ""
            );
    }

    // Decodes an obfuscated string by XOR with a lazily generated table
    public static String decodeString(String input) {
        int previous = 3;
        if (decodeTable == null) {
            decodeTable = new char[32767];
            for (int i = 0; i < 32767; i++) {
                // Same recurrence as ValidateInput with 8 in place of 101, so every entry again
                // falls in 0 to 62.
                previous = (previous + (previous ^ i) + 8) % 63;
                decodeTable[i] = (char)previous;
            }
        }

        // Input past 32767 characters would index beyond the table and throw
        // ArrayIndexOutOfBoundsException.
        char [] output = new char [ input.length() ];
        char [] inputChars = input.toCharArray();

        for (int i = 0; i < input.length(); i++) {
            // XORs character i with entry i; output starts as zeros, so += stores the XOR
            // directly.
            output[i] += (char)(inputChars[i] ^ decodeTable[i]); 
        }
        return new String(output); 
    }
}
