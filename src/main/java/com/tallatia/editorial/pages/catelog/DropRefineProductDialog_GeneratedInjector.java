/*
 * Declares one method that fills a DropRefineProductDialog's injected field.
 */
package com.tallatia.editorial.pages.catelog;

public interface DropRefineProductDialog_GeneratedInjector {
  void injectDropRefineProductDialog(DropRefineProductDialog dropRefineProductDialog);
}
