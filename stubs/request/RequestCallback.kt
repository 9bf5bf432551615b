// Stand-in for the AppLog SDK's RequestCallback type, named only in the AppLog facade's signatures.
package request

interface RequestCallback
