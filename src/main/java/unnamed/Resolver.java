package unnamed;

import android.os.IBinder;

public class Resolver
{
    class ResolverStub extends ImagePicker.ImagePickerStub
    {

        @Override
        public int getVersion()
        {
            return 10240208;
        }

        @Override
        public ImageEntry pickImage(MediaMetadataInfo source, int type)
        {
            return Resolver.this.findResult(source, type);
        }

        @Override
        public ImageEntry pickImageWithOptions(MediaMetadataInfo source, ImagePickOptions hints)
        {
            return Resolver.this.findResultFor(source, hints);
        }

        @Override
        public ObjectWrapper getImageLoader()
        {
            // Wraps the outer Resolver, not this stub.
            return ObjectWrappers.wrap(Resolver.this);
        }

        private ResolverStub()
        {
            super();
        }
    }


    public Resolver()
    {
        stub = new ResolverStub();
    }

    public IBinder getStub()
    {
        return stub.asBinder();
    }

    // The type is ignored; the first result is returned when there is one.
    @Deprecated
    public  ImageEntry findResult(MediaMetadataInfo source, int type)
    {
        // Null source or one without results yields null rather than throwing.
        if (source != null && source.hasResults())
            return source.getResults().get(0);
        else
            return null;
    }

    public  ImageEntry findResultFor(MediaMetadataInfo source, ImagePickOptions hints)
    {
        // Delegates with the hint type, which findResult ignores, so hints never
        // change the result; hints must be non-null.
        return findResult(source, hints.getType());
    }

    private final ImagePicker stub;
}
