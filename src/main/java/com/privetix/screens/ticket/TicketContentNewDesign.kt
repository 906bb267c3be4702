/*
 * An empty singleton with no members, declared in the ticket screen package.
 */
package com.privetix.screens.ticket

object TicketContentNewDesign {

}
