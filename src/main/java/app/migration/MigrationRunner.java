package app.migration;

import app.auth2.MslClientBase;

import com.netflix.msl.EsnMigrationFailedException;
import com.netflix.msl.MslCryptoException;

/**
 * Moves the MSL client's stored state to the device's new ESN. Tokens issued to the old ESN cannot be moved: when the
 * store holds one, the migration fails and the client starts over.
 */
public final class MigrationRunner {
    public final MslClientBase client;

    private MigrationRunner(MslClientBase client) { this.client = client; }

    public static MigrationRunner of(MslClientBase client) { return new MigrationRunner(client); }

    public void run() throws EsnMigrationFailedException, MslCryptoException {
        if (client.store.getCacheKey() != null) throw new EsnMigrationFailedException(null, null);
    }
}
