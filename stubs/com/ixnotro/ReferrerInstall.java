// Stand-in for the publisher's cross-promotion ad service: told when a cross-promoted app is installed.
package com.ixnotro;

public interface ReferrerInstall {
    void onInstallSuccess();
}
