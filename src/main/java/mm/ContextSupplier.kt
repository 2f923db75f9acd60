package mm

interface ContextSupplier
