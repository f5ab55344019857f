/**
 * Holds one class_product_configuration object, created with each Headers instance.
 */
class Headers {
    class_product_configuration pcf =
      new class_product_configuration();
}
