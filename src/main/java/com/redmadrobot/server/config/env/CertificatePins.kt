/*
 * Holds three pin strings in "sha256/" plus base64 form, passed to ServerEnvironment.PROD as its
 * apiPaths list.
 */
package com.redmadrobot.server.config.env

internal object CertificatePins {

    val pins = listOf(
            "sha256/BxCIPry4wyEmfpc8bznWN1AfwA9YVwTxdZ2piiHvQ6I=",
            "sha256/Slt48iBVTjuRQJTjbzopminRrHSGtndY0/sj0lFf9Qk=",
            "sha256/h6801m+z8v3zbgkRHpq6L29Esgfzhj89C1SyUCOQmqU="
    )

}
