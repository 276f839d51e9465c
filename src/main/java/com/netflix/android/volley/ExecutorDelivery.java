/*
 * Posts each result or error to the handler's thread. There the request is checked for
 * cancellation, given its result or its error, and then removed from the queue through b().
 */
package com.netflix.android.volley;

import android.os.Handler;

/** Delivers results and errors on the handler's thread, then lets the request leave the queue. */
public class ExecutorDelivery implements ResponseDelivery {
    public final Handler handler;

    public ExecutorDelivery(Handler handler) { this.handler = handler; }

    @Override
    public void a(final Request<?> request, final Response<?> response) {
        handler.post(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                // A cancelled request still leaves the queue but is given nothing.
                if (request.q()) {
                    request.b();
                    return;
                }
                if (response.isSuccess()) ((Request<Object>) request).deliverResponse(response.a);
                else request.deliverError(response.c);
                request.b();
            }
        });
    }

    @Override
    public void a(Request<?> request, VolleyError error) {
        // Errors take the same path, wrapped in an error Response.
        a(request, new Response<Object>(error));
    }
}
