/*
 * Shared font constants, all in the application's font name: bold at its minimum size, 12-point
 * bold and 10-point plain.
 */
package org.evlelin.content;

import java.awt.Font;

import org.evlelin.GlobalApp;

public interface ICustomWindowContent {
    Font font = new Font(GlobalApp.getPoliceName(), Font.BOLD, GlobalApp.getMinSizeFont());
    Font titleFont = new Font(GlobalApp.getPoliceName(), Font.BOLD, 12);
    Font trFont = new Font(GlobalApp.getPoliceName(), Font.PLAIN, 10);
}
