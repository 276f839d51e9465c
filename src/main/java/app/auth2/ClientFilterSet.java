package app.auth2;

import app.encoding.KeyExchangeScheme;

import java.util.HashSet;

/** The encoder formats the MSL client offers: the one its encoder picks when the peer names none. */
public final class ClientFilterSet extends HashSet<KeyExchangeScheme> {
    public ClientFilterSet(MslClientBase client) {
        add(client.cryptoSettings.selectFormat(null));
    }
}
