package com.tallatia.editorial;

/**
 * Entry point through which a component fills the injected fields of a DropProductPageActivity
 * (written by hand in the generated form; no annotation processing runs).
 */
public interface DropProductPageActivity_GeneratedInjector {
  void injectDropProductPageActivity(DropProductPageActivity dropProductPageActivity);
}
