/*
 * Checks that MainCommand2 accepts an empty argument list and refuses an unrecognized option.
 */
package net.bravaria.vespene.cli

import com.github.ajalt.clikt.core.NoSuchOption
import kotlin.test.Test
import kotlin.test.assertFailsWith

class MainCommand2Test {
  @Test
  fun parsesNoArgumentsAndRejectsUnknownOption() {
    MainCommand2().parse(emptyList())
    // An unknown flag must raise NoSuchOption instead of being ignored.
    assertFailsWith<NoSuchOption> { MainCommand2().parse(listOf("--bogus")) }
  }
}
