package com.redmadrobot.plazius.extensions

/**
 * The plazius screens reach the document and settings helpers under this package.
 */
typealias PdfUtils = com.redmadrobot.evnovel.extensions.PdfUtils
