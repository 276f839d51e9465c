package com.zenbevio.exit;

/**
 * Terminates the process when run.
 */
final class ExitRunnable implements Runnable {

	@Override
	public void run() {
		System.exit(0);
	}
}
