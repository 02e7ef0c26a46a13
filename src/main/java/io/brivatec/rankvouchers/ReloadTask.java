/*
 * Runnable that reloads settings from the owner's config file through ConfigLoader.
 */
package io.brivatec.rankvouchers;

class ReloadTask implements Runnable {
    final Main owner;

    ReloadTask(Main owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ConfigLoader.load(owner.configFile);
    }
}
