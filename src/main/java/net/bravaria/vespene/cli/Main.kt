/*
 * Program entry point that hands the raw command-line arguments to MainCommand2's main.
 */
package net.bravaria.vespene.cli

fun main(args: Array<String>) = MainCommand2().main(args)
