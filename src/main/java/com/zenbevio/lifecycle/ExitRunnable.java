/*
 * Ends the process with exit status 0 once posted and run.
 */
package com.zenbevio.lifecycle;

final class ExitRunnable implements Runnable {
    @Override
    public void run() {
        System.exit(0);
    }
}
