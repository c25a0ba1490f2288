/*
 * Declares a Clikt command with no options whose run step does nothing.
 */
package net.bravaria.vespene.cli

import com.github.ajalt.clikt.core.CliktCommand

class MainCommand2 : CliktCommand() {
  override fun run() {
  }
}
