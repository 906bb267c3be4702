/*
 * A do-nothing callback handed to OptionDialog as its final action argument.
 */
package com.privetix.screens.ticket_summary

internal object GetDetailsPositiveAction : (() -> Unit) {

    override fun invoke() {
        /* NO-OP */
    }
}
