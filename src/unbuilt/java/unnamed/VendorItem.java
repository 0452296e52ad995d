/*
 * Value type for a vendor with an id, a name and a mutable consent state. Equality and hashing use
 * all three fields.
 */
package unnamed;

public final class VendorItem {
    public final String id;
    public final String name;
    public ConsentState consentState;

    public VendorItem(String id, String name, ConsentState consentState) {
        // The id is the only parameter checked for null.
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        this.name = name;
        this.consentState = consentState;
    }

    public int hashCode() {
        // The hash starts as the id's hash times 31, is combined with the name through
        // HashCodes.combine, and then the consent state's hash is added.
        int n = this.id.hashCode() * 31;
        int n2 = HashCodes.combine(this.name, n, 31);
        return this.consentState.hashCode() + n2;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof VendorItem)) {
            return false;
        }
        VendorItem vendorItem = (VendorItem)object;
        if (!Intrinsics.areEqual(this.id, vendorItem.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, vendorItem.name)) {
            return false;
        }
        // Consent states are compared by identity.
        return this.consentState == vendorItem.consentState;
    }

    public String toString() {
        return "VendorItem(id=" + this.id + ", name=" + this.name + ", consentState=" + this.consentState + ')';
    }
}
